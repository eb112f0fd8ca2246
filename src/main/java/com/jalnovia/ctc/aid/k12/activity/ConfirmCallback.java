/*
 * Receives the leave submission's result, closes the progress dialog it was given, and shows a
 * success or failure toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

/**
 * Result of the leave submission: the dialog closes; on success the screen closes too, otherwise
 * it stays for another try.
 */
final class ConfirmCallback extends ResultCallback {
	final CaldroidTxtActivity activity;
	private final ProgressDialog dialog;

	ConfirmCallback(CaldroidTxtActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected final void onResult(int resultCode, Object result) {
		dialog.dismiss();
		// Success needs both result code 1 and a non-null result; code 1 with a null result still
		// counts as failed.
		if (resultCode == 1 && result != null) {
			ToastHelper.showShortResToast(R.string.submit_success);
			activity.finish();
		} else {
			ToastHelper.showShortResToast(R.string.submit_failed);
		}
	}
}
