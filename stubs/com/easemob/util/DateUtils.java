// Stand-in for the chat SDK (not served by any registry): time formatting for chat lists.
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	// "HH:mm" for today, "MM-dd HH:mm" for this year, else "yyyy-MM-dd HH:mm".
	public static String getTimestampString(Date date) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern = "yyyy-MM-dd HH:mm";
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	// A duration in milliseconds as "mm:ss".
	public static String toTime(int milliseconds) {
		int seconds = milliseconds / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
