/*
 * Cancel listener for a NoticeActivity dialog; cancelling runs no code of its own.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class NoticeCancelListener implements DialogInterface.OnCancelListener {
	NoticeCancelListener(final NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {

	}

	final NoticeActivity activity;
}
