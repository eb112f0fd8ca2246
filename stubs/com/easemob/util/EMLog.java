// Stand-in for the chat SDK (not served by any registry): its logger, writing to Android's log.
package com.easemob.util;

import android.util.Log;

public class EMLog {
	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
