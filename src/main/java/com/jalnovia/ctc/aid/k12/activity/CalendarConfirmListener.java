/*
 * Click handler that builds a new CaldroidFragment on every click and shows it as a dialog. It
 * wires in the shared select listener and either restores the saved state or starts at the current
 * month. It then stores the dialog in the activity's dialogCalendarFragment and shows it under the
 * tag "CALDROID_DIALOG_FRAGMENT".
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.view.View;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Calendar;

/**
 * Opens the calendar as a dialog. Its taps go to the same select listener, so dates chosen there
 * join the activity's selection. The dialog's state saved under "DIALOG_CALDROID_SAVED_STATE" is
 * restored when the activity was recreated.
 */
final class CalendarConfirmListener implements View.OnClickListener {
	final CaldroidSampleActivity activity;
	private final CalendarSelectListener listener;
	/**
	 * Null when there is nothing to restore. When set, the same bundle is restored on every click,
	 * not only the first.
	 */
	private final Bundle savedState;

	CalendarConfirmListener(CaldroidSampleActivity activity, CalendarSelectListener listener,
			Bundle savedState) {
		this.activity = activity;
		this.listener = listener;
		this.savedState = savedState;
	}

	public final void onClick(View view) {
		CaldroidFragment dialog = new CaldroidFragment();
		dialog.setCaldroidListener(this.listener);
		if (this.savedState != null) {
			dialog.restoreStatesFromKey(this.savedState, "DIALOG_CALDROID_SAVED_STATE");
		} else {
			Bundle args = new Bundle();
			// Calendar.MONTH counts from 0, so January is sent as 0 + 1 = 1.
			Calendar cal = Calendar.getInstance();
			// One-based month, as for the activity's calendar.
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			dialog.setArguments(args);
		}
		// Replaces any dialog the activity referenced before.
		this.activity.dialogCalendarFragment = dialog;
		dialog.show(this.activity.getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
	}
}
