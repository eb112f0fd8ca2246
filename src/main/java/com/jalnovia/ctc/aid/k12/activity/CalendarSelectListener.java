/*
 * Reacts to calendar events: each tap on a date from today onward toggles it in both the
 * activity's selectedDates and the fragment's own selection, and the confirm button is enabled
 * only while that list is non-empty.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CalendarSelectListener extends com.roomorama.caldroid.CaldroidListener {
	final CaldroidSampleActivity activity;

	CalendarSelectListener(CaldroidSampleActivity activity) {
		this.activity = activity;
	}

	public final void onChangeMonth(int month, int year) {
		this.activity.calendarFragment.refreshView();
	}

	public final void onSelectDate(Date date, View view) {
		// yyyyMMdd strings parsed as integers compare in calendar order, since every field is
		// zero-padded and the fields run from year down to day.
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyyMMdd", Locale.CHINA);
		String selectedDay = format.format(date);
		String today = format.format(new Date());
		// Dates before today cannot be selected.
		if (Integer.valueOf(selectedDay).intValue() < Integer.valueOf(today).intValue())
			return;
		if (this.activity.selectedDates.contains(date)) {
			this.activity.selectedDates.remove(date);
		} else {
			this.activity.selectedDates.add(date);
		}
		// The fragment keeps its own selection, so it is toggled here to stay in step with
		// selectedDates.
		this.activity.calendarFragment.toggleSelectedDate(date);
		this.activity.calendarFragment.refreshView();
		if (this.activity.selectedDates.size() == 0) {
			this.activity.confirmButton.setEnabled(false);
		} else {
			this.activity.confirmButton.setEnabled(true);
		}
	}

	public final void onCaldroidViewCreated() {
		this.activity.calendarFragment.clearSelectedDates();
	}
}
