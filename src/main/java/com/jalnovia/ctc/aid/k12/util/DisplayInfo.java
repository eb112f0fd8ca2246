/*
 * Caches the default display's metrics in static fields. init must run with an Activity before
 * getScreenHeight or getDensity is called. Each getter throws while its field still holds -1, the
 * value that marks it as not yet read.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayInfo 
{
	private static int screenWidth = -1;
	private static int screenHeight = -1;
	private static float density = -1;
	private static float densityDpi = -1;
	private static float xdpi = -1;
	private static float ydpi = -1;

	public static int getScreenHeight()
	{
		if(-1 == screenHeight)
		{
			throw new RuntimeException("please call method initDisplayInfo first!");
		}
		return screenHeight;
	}

	public static void init(Activity ac)
	{
		// This is guarded by densityDpi, so only the first init reads the display. Later calls,
		// even from another Activity, keep the first values.
		if(-1 == densityDpi)
		{
			DisplayMetrics dm = new DisplayMetrics();
			Display dis = ac.getWindowManager().getDefaultDisplay();
			dis.getMetrics(dm);

			densityDpi = dm.densityDpi;
			density = dm.density;
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			xdpi = dm.xdpi;
			ydpi = dm.ydpi;
		}
	}
	
	public static float getDensity()
	{
		if(-1 == density)
		{
			throw new RuntimeException("please call method initDisplayInfo first!");
		}
		return density;
	}
}
