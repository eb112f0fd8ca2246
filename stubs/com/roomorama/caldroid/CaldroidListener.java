// Stand-in for the Caldroid calendar listener: onSelectDate on a date tap, onChangeMonth on a month change, onCaldroidViewCreated once the calendar view is made.
package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

public abstract class CaldroidListener {
	public abstract void onSelectDate(Date date, View view);

	public void onChangeMonth(int month, int year) {
	}

	public void onCaldroidViewCreated() {
	}
}
