/*
 * Handles the change-password request result. Code 1 with a non-null result shows a success toast
 * and finishes SettingPasswordActivity; otherwise a failure toast leaves the screen open.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;

import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class PasswordChangeCallback extends ResultCallback {
	PasswordChangeCallback(final SettingPasswordActivity activity,
			final ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	protected final void onResult(final int code, final Object result) {
		// Dismissing before the branch closes the dialog on both success and failure.
		progressDialog.dismiss();
		if (code == 1 && result != null) {
			ToastHelper.showShortToast("修改成功");
			activity.finish();
		} else {
			ToastHelper.showShortToast("修改失败");
		}
	}

	final SettingPasswordActivity activity;
	private final ProgressDialog progressDialog;
}
