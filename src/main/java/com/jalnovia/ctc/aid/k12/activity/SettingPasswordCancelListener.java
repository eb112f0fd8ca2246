/*
 * Cancel listener for a SettingPasswordActivity dialog; cancelling runs no code of its own and
 * leaves the activity open.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class SettingPasswordCancelListener implements DialogInterface.OnCancelListener {
	SettingPasswordCancelListener(final SettingPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		
	}

	final SettingPasswordActivity activity;
}
