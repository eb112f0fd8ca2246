/*
 * Formats dates for display. Three helpers format epoch milliseconds with fixed patterns in the
 * CHINA locale. formatRelativeTime instead parses a full date-time string and puts a relative day
 * word before the time when the day is today or one of the two before.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {
    
    public static String formatDate(long timestamp) {
        // Gives the dash-separated year-month-day shape that AlbumMessageAdapter compares and
        // splits.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
	
    /**
     * Expects "yyyy-MM-dd HH:mm:ss". Times from today, yesterday or the day before get "今天", "昨天"
     * or "前天" before the HH:mm:ss part, e.g. "昨天 08:30:00". Other days, and unparsable text, are
     * returned unchanged.
     */
    public static String formatRelativeTime(String timeStr) {
        // A new SimpleDateFormat on each call, because one instance is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both formats use the default time zone, so day boundaries are local ones.
            Date date = sdf.parse(timeStr);
            Date now = new Date();
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and re-parsing drops the time of day, so the difference is whole days:
            // yesterday gives -86400000 ms, so diff = -1.
            Date nowDate = dayFormat.parse(dayFormat.format(now));
            Date day = dayFormat.parse(dayFormat.format(date));
            
            Calendar cal = Calendar.getInstance();
            cal.setTime(nowDate);
            long nowMillis = cal.getTimeInMillis();
            cal.setTime(day);
            long dayMillis = cal.getTimeInMillis();
            
            // 相隔天数
            int diff = Integer.parseInt(String.valueOf((dayMillis - nowMillis) / DateUtils.DAY_IN_MILLIS));
            
            // 显示时间
            switch (diff) {
            case -2:
                timeStr = "前天 " + timeStr.substring(timeStr.indexOf(" ") + 1, timeStr.length());
                break;
            case -1:
                timeStr = "昨天 " + timeStr.substring(timeStr.indexOf(" ") + 1, timeStr.length());
                break;
            case 0:
                timeStr = "今天 " + timeStr.substring(timeStr.indexOf(" ") + 1, timeStr.length());
                break;
            default:
                break;
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }
    
    public static String formatDateTime(long timestamp) {
        // yy keeps only the last two digits of the year.
        return new SimpleDateFormat("yy/MM/dd HH:mm", Locale.CHINA).format(new Date(timestamp));
    }
    
    public static String formatShortDate(long timestamp) {
        return new SimpleDateFormat("yy/MM/dd", Locale.CHINA).format(new Date(timestamp));
    }
	
}
