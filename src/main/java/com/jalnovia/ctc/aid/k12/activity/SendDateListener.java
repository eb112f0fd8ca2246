/*
 * Click handler that copies the activity's selectedDates, sorts them ascending and joins their
 * formatted text with single spaces into the receiver view.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Lists the chosen dates, earliest first, in the receiver text view. With no date chosen it asks
 * for one instead.
 */
final class SendDateListener implements View.OnClickListener {
	/**
	 * Read at click time, so the text reflects the dates chosen at that moment.
	 */
	final CaldroidSampleActivity activity;
	private final Button button;
	private final TextView receiver;
	private final SimpleDateFormat formatter;

	SendDateListener(CaldroidSampleActivity activity, Button button, TextView receiver,
			SimpleDateFormat formatter) {
		this.activity = activity;
		this.button = button;
		this.receiver = receiver;
		this.formatter = formatter;
	}

	public final void onClick(View view) {
		if (this.activity.selectedDates.size() == 0) {
			// An empty selection replaces any earlier list with the chooseOrder prompt.
			this.receiver.setText(R.string.chooseOrder);
			return;
		}
		// Sorting a copy leaves the activity's own collection unchanged.
		ArrayList<Date> dates = new ArrayList<Date>(this.activity.selectedDates);
		Collections.sort(dates);
		StringBuilder text = new StringBuilder();
		for (Date date : dates) {
			// A space goes before every date except the first, so there is no leading or trailing
			// space.
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(this.formatter.format(date));
		}
		this.receiver.setText(text);
	}
}
