/*
 * On click, moves the calendar's view to the current date; the selection is left unchanged.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import java.util.Date;

final class CalendarTodayListener implements View.OnClickListener {
	final CaldroidSampleActivity activity;

	CalendarTodayListener(CaldroidSampleActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.calendarFragment.moveToDate(new Date());
	}
}
