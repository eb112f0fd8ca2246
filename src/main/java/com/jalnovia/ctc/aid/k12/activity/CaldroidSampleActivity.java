/*
 * Hosts a Caldroid month calendar for picking dates and wires listener classes that each hold this
 * activity. CalendarSelectListener receives date events, and CalendarExportListener sits on the
 * confirm button, which starts disabled. CalendarTodayListener sits on the title, SendDateListener
 * on the date-selection button, and CalendarConfirmListener on the date-confirm button. The
 * package-private fields selectedDates, dateSelected and confirmButton are reachable by those
 * listeners through the activity reference. Fragment state is saved under "CALDROID_SAVED_STATE"
 * and restored from it when the activity is recreated.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.analytics.agent.StatisticsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CaldroidSampleActivity extends FragmentActivity {

	CaldroidFragment calendarFragment;
	CaldroidFragment dialogCalendarFragment;
	Button confirmButton;
	boolean dateSelected = false;
	ArrayList<Date> selectedDates = new ArrayList<Date>();

	/**
	 * 返回点击后的反应
	 * @param view
	 */
	public void back(View view){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caldroid);

		// The format gives eight digits: a four-digit year, then two-digit month and day. The same
		// instance is handed to the export and send listeners.
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		selectedDates.clear();
		confirmButton = (Button) findViewById(R.id.caldroid_confirm_btn);
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new CalendarExportListener(this, format));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.calendar);
		titleTextView.setOnClickListener(new CalendarTodayListener(this));
		calendarFragment = new CaldroidFragment();
		// On recreation the saved calendar state is restored; otherwise the fragment is configured
		// fresh for the current month.
		if (savedInstanceState != null) {
			calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
		} else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH is zero-based while Caldroid expects 1 to 12, so Calendar's 0
			// (January) is passed as 1.
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			// With sixWeeksInCalendar false, the grid shows only the weeks the month needs.
			args.putBoolean("sixWeeksInCalendar", false);
			calendarFragment.setArguments(args);
		}
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1, calendarFragment);
		t.commit();
		CalendarSelectListener listener = new CalendarSelectListener(this);
		// The same listener instance is also handed to CalendarConfirmListener below.
		calendarFragment.setCaldroidListener(listener);
		final TextView receiverTextView = (TextView) findViewById(R.id.receiver);
		Button dateSelectionButton = (Button) findViewById(R.id.date_selection_btn);
		dateSelectionButton.setOnClickListener(
				new SendDateListener(this, dateSelectionButton, receiverTextView, format));
		Button confirm = (Button) findViewById(R.id.date_confirm_btn);
		// savedInstanceState is passed as-is and is null on first creation.
		confirm.setOnClickListener(new CalendarConfirmListener(this, listener, savedInstanceState));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (calendarFragment != null){
			calendarFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
		}
		// The dialog calendar uses its own key so that its state and the main calendar's state do
		// not overwrite each other.
		if (dialogCalendarFragment != null) {
			dialogCalendarFragment.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
		}
	}
}
