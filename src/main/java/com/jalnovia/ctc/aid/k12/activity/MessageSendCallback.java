/*
 * Handles the end of one chat message send by posting a ChatRefreshRunnable onto the activity's UI
 * thread, with the same action for success and error. Progress reports are ignored, and the error
 * code and message are dropped.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.EMCallBack;

/**
 * Result of sending one chat message: either way the list is redrawn on the UI thread, so the
 * message shows as sent or as failed.
 */
final class MessageSendCallback implements EMCallBack {
	MessageSendCallback(final ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public final void onSuccess() {
		// runOnUiThread runs the refresh at once when already on the UI thread, and otherwise
		// queues it there.
		activity.runOnUiThread(new ChatRefreshRunnable(activity));
	}

	@Override
	public final void onError(final int code, final String message) {
		// Nothing here tells the user why the send failed; only the refreshed list changes.
		activity.runOnUiThread(new ChatRefreshRunnable(activity));
	}

	@Override
	public final void onProgress(final int progress, final String status) {
	}

	final ChatActivity activity;
}
