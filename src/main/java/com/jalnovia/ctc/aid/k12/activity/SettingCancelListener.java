/*
 * Cancel listener for a SettingActivity dialog; cancelling runs no code of its own.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class SettingCancelListener implements DialogInterface.OnCancelListener {
	SettingCancelListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {

	}

	final SettingActivity activity;
}
