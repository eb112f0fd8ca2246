/*
 * Turns the activity's selected dates into formatted strings and, when at least one date is
 * selected, opens CaldroidTxtActivity with that list under the extra key "ARRAY".
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class CalendarExportListener implements View.OnClickListener {
	final CaldroidSampleActivity activity;
	private final SimpleDateFormat formatter;

	CalendarExportListener(CaldroidSampleActivity activity,
			SimpleDateFormat formatter) {
		this.activity = activity;
		this.formatter = formatter;
	}

	public final void onClick(View view) {
		ArrayList<String> dates = new ArrayList<String>();
		for (Date date : this.activity.selectedDates) {
			// The list keeps the iteration order of selectedDates, and the shared formatter
			// decides the text of each entry.
			dates.add(this.formatter.format(date));
		}
		if (dates.size() > 0) {
			Intent intent = new Intent(this.activity,
					CaldroidTxtActivity.class);
			intent.putStringArrayListExtra("ARRAY", dates);
			this.activity.startActivity(intent);
		}
	}
}
