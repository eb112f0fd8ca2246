/*
 * Handles the create-notice request result. Code 1 with a non-null result shows the success toast
 * and finishes NoticeCreateActivity. Otherwise the failure toast is shown and the screen stays
 * open.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class NoticeCreateCallback extends ResultCallback {
	NoticeCreateCallback(final NoticeCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onResult(final int code, final Object result) {
		if (code == 1 && result != null) {
			ToastHelper.showShortResToast(R.string.notice_create_success_hint);
			activity.finish();
		} else {
			ToastHelper.showShortResToast(R.string.notice_create_fail_hint);
		}
	}

	final NoticeCreateActivity activity;
}
