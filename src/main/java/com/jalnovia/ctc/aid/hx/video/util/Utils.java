/*
 * Tells whether the device runs API level 11, Honeycomb, or newer.
 */
package com.jalnovia.ctc.aid.hx.video.util;

import android.os.Build;

/**
 * 视频选择页用到的系统版本判断
 */
public class Utils {
	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
