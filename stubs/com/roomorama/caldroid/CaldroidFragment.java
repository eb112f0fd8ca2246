// Stand-in for the Caldroid calendar fragment: a month grid built in code that marks selected dates and reports taps and month changes.
package com.roomorama.caldroid;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CaldroidFragment extends DialogFragment {
	private static final int SELECTED_COLOR = 0xff33b5e5;
	private static final int TODAY_COLOR = 0xffcc0000;

	private int month; // 1-based
	private int year;
	private boolean sixWeeks = true;
	// Selected days as yyyyMMdd numbers, so any time of day names the same date.
	private ArrayList<Integer> selectedDays = new ArrayList<Integer>();
	private CaldroidListener listener;
	private TextView monthTitle;
	private LinearLayout grid;

	public void setCaldroidListener(CaldroidListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		Calendar now = Calendar.getInstance();
		month = args.getInt("month", now.get(Calendar.MONTH) + 1);
		year = args.getInt("year", now.get(Calendar.YEAR));
		sixWeeks = args.getBoolean("sixWeeksInCalendar", true);
		if (args.getIntegerArrayList("selectedDays") != null) {
			selectedDays = args.getIntegerArrayList("selectedDays");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout header = new LinearLayout(getActivity());
		header.addView(monthButton("<", -1));
		monthTitle = cell(null);
		monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
		header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		header.addView(monthButton(">", 1));
		root.addView(header);
		LinearLayout weekdays = new LinearLayout(getActivity());
		String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
		for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
			weekdays.addView(cell(names[d]), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(weekdays);
		grid = new LinearLayout(getActivity());
		grid.setOrientation(LinearLayout.VERTICAL);
		root.addView(grid);
		if (listener != null) {
			listener.onCaldroidViewCreated();
		}
		refreshView();
		return root;
	}

	public void saveStatesToKey(Bundle outState, String key) {
		Bundle state = new Bundle();
		state.putInt("month", month);
		state.putInt("year", year);
		state.putBoolean("sixWeeksInCalendar", sixWeeks);
		state.putIntegerArrayList("selectedDays", new ArrayList<Integer>(selectedDays));
		outState.putBundle(key, state);
	}

	public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
		if (savedInstanceState != null && savedInstanceState.getBundle(key) != null) {
			setArguments(savedInstanceState.getBundle(key));
		}
	}

	/** Clears the selected dates. */
	public void clearSelectedDates() {
		selectedDays.clear();
	}

	/** Shows the month of the given date. */
	public void moveToDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		showMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	/** Selects the date, or unselects it when it is selected (this stand-in's own toggle). */
	public void toggleSelectedDate(Date date) {
		Integer day = Integer.valueOf(dayNumber(date));
		if (!selectedDays.remove(day)) {
			selectedDays.add(day);
		}
	}

	/** Redraws the grid. */
	public void refreshView() {
		if (grid == null) {
			return;
		}
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		monthTitle.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(c.getTime()));
		// Weeks always start on Sunday in this stub, and no startDayOfWeek argument is read,
		// unlike Caldroid, which takes the first weekday from that argument.
		int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int rows = sixWeeks ? 6 : (offset + days + 6) / 7;
		int today = dayNumber(new Date());
		grid.removeAllViews();
		for (int r = 0; r < rows; r++) {
			LinearLayout row = new LinearLayout(getActivity());
			for (int i = r * 7; i < r * 7 + 7; i++) {
				int day = i - offset + 1;
				// Cells before the 1st and after the last day stay blank in this stub, unlike
				// Caldroid, which fills them with the neighbouring months' dates in grey.
				TextView cell = cell(day >= 1 && day <= days ? String.valueOf(day) : "");
				if (day >= 1 && day <= days) {
					c.set(Calendar.DAY_OF_MONTH, day);
					final Date date = c.getTime();
					int number = year * 10000 + month * 100 + day;
					if (selectedDays.contains(Integer.valueOf(number))) {
						cell.setBackgroundColor(SELECTED_COLOR);
						cell.setTextColor(Color.WHITE);
					} else if (number == today) {
						cell.setTextColor(TODAY_COLOR);
					}
					cell.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (listener != null) {
								listener.onSelectDate(date, v);
							}
						}
					});
				}
				row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			grid.addView(row);
		}
	}

	private void showMonth(int newYear, int newMonth) {
		year = newYear;
		month = newMonth;
		refreshView();
		if (listener != null) {
			listener.onChangeMonth(month, year);
		}
	}

	/**
	 * Months change only through these arrow buttons in this stub, unlike Caldroid, which can also
	 * page between months by swiping.
	 */
	private Button monthButton(String text, final int step) {
		Button button = new Button(getActivity());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = year * 12 + month - 1 + step;
				showMonth(index / 12, index % 12 + 1);
			}
		});
		return button;
	}

	private TextView cell(String text) {
		TextView view = new TextView(getActivity());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.BLACK);
		view.setPadding(0, 12, 0, 12);
		return view;
	}

	private static int dayNumber(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}
}
