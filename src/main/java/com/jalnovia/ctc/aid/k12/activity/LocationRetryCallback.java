/*
 * The continuation that NoticeResultCallback passes to ensureLogin: once it finishes, the
 * NoticeActivity reloads its notices through loadNotices.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.request.ActionCallback;

final class LocationRetryCallback implements ActionCallback {
	LocationRetryCallback(final NoticeResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onFinished() {
		callback.activity.loadNotices();
	}

	final NoticeResultCallback callback;
}
