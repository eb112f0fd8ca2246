package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CalendarSelectListener extends com.roomorama.caldroid.CaldroidListener {
	final CaldroidSampleActivity activity;

	CalendarSelectListener(CaldroidSampleActivity paramCaldroidSampleActivity) {
		this.activity = paramCaldroidSampleActivity;
	}

	public final void onChangeMonth(int month, int year) {
		this.activity.calendarFragment.refreshView();
	}

	public final void onSelectDate(Date paramDate, View view) {
		// yyyyMMdd digits compare as numbers in calendar order, so the time of day is ignored.
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
				"yyyyMMdd", Locale.CHINA);
		String str1 = localSimpleDateFormat.format(paramDate);
		String str2 = localSimpleDateFormat.format(new Date());
		// Dates before today cannot be selected.
		if (Integer.valueOf(str1).intValue() < Integer.valueOf(str2).intValue())
			return;
		// A second tap on a selected date removes it again.
		if (this.activity.selectedDates.contains(paramDate)) {
			this.activity.selectedDates.remove(paramDate);
		} else {
			this.activity.selectedDates.add(paramDate);
		}
		this.activity.calendarFragment.toggleSelectedDate(paramDate);
		this.activity.calendarFragment.refreshView();
		// Confirm is enabled only while at least one date is selected.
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
