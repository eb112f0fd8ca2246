package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class CalendarExportListener implements View.OnClickListener {
	final CaldroidSampleActivity activity;
	private final SimpleDateFormat formatter;

	CalendarExportListener(CaldroidSampleActivity paramCaldroidSampleActivity,
			SimpleDateFormat paramSimpleDateFormat) {
		this.activity = paramCaldroidSampleActivity;
		this.formatter = paramSimpleDateFormat;
	}

	public final void onClick(View paramView) {
		// Dates are formatted in the set's iteration order with the caller's formatter.
		ArrayList<String> localArrayList = new ArrayList<String>();
		for (Date localDate : this.activity.selectedDates) {
			localArrayList.add(this.formatter.format(localDate));
		}
		// With no dates selected the click does nothing; otherwise the strings go out under extra
		// "ARRAY".
		if (localArrayList.size() > 0) {
			Intent localIntent = new Intent(this.activity,
					CaldroidTxtActivity.class);
			localIntent.putStringArrayListExtra("ARRAY", localArrayList);
			this.activity.startActivity(localIntent);
		}
	}
}
