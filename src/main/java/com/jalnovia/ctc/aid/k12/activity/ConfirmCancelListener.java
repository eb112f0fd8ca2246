/*
 * Cancel listener for the leave submission's progress dialog whose handler takes no action,
 * leaving the pending request and the screen untouched.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

/**
 * Cancelling the leave submission's progress dialog only closes it; the submission goes on and
 * ConfirmCallback reports its result.
 */
final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
	final CaldroidTxtActivity activity;

	ConfirmCancelListener(CaldroidTxtActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
