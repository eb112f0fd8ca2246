/*
 * Lets ChatActivity.refresh be passed wherever a Runnable is needed; each run calls it once and
 * keeps no state of its own.
 */
package com.jalnovia.ctc.aid.k12.activity;

/**
 * Redraws the chat's message list and scrolls to the newest message.
 */
final class ChatRefreshRunnable implements Runnable {
	ChatRefreshRunnable(final ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public final void run() {
		activity.refresh();
	}

	final ChatActivity activity;
}
