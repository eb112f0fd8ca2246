// Stand-in for the chat SDK (not served by any registry): tells whether the app's process is in the foreground.
package com.easemob.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
	public static boolean isAppRunningForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (context.getPackageName().equals(process.processName)) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}
}
