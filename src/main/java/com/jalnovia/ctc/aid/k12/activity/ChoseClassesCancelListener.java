/*
 * Receives the cancel callback of a dialog on ChoseClassesActivity and does nothing with it, so
 * cancelling causes no extra work here.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class ChoseClassesCancelListener implements
		android.content.DialogInterface.OnCancelListener {

	final ChoseClassesActivity activity;

	ChoseClassesCancelListener(ChoseClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
