/*
 * Gates debug logging on a numeric level, 3 by default, which can be loaded from the "log.level"
 * property of the raw log resource.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.content.Context;
import android.util.Log;

import com.jalnovia.ctc.aid.k12.R;

/**
 * App中的各类日志处理
 * 
 */
public final class AppLogger {
    
    private static int logLevel = 3;
    
    public static void loadLogLevel(Context context) {
        String levelStr = PropertyReader.readProperty(
                "log.level", context.getResources().openRawResource(R.raw.log));
        try {
            // Text that doesn't parse as an int leaves the previous level in place.
            logLevel = Integer.parseInt(levelStr);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    public static void debug(String tag, String msg) {
        // A level of 2 or lower silences debug output.
        if (logLevel >= 3) {
            Log.d(tag, msg);
        }
    }
    
}
