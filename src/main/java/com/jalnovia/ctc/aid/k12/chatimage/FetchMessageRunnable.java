/*
 * Runs on a plain thread that MessageImageLoadTask starts, and asks the chat manager to fetch that
 * task's message again.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import com.easemob.chat.EMChatManager;

final class FetchMessageRunnable implements Runnable {
	final MessageImageLoadTask owner;

	FetchMessageRunnable(MessageImageLoadTask messageImageLoadTask) {
		this.owner = messageImageLoadTask;
	}

	@Override
	public final void run() {
		EMChatManager.getInstance().asyncFetchMessage(owner.message);
	}
}
