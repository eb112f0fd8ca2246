/*
 * Empties the chat store for each given account: the chat client logs in with the fixed password,
 * then the map of all conversations is cleared, so earlier tests' messages don't show up in counts
 * or rows.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/** Chat test helpers: emptying the chat store. */
public final class ChatScreens {

	private ChatScreens() {
	}

	/** Empties the accounts' conversations in the chat store, which keeps what earlier tests sent. */
	public static void forget(String... accounts) {
		for (String account : accounts) {
			// The callback ignores the outcome, and clear() runs right after the login call
			// returns.
			EMChatManager.getInstance().login(account, "123456", new EMCallBack() {
				public void onSuccess() {
				}

				public void onError(int code, String message) {
				}

				public void onProgress(int progress, String status) {
				}
			});
			EMChatManager.getInstance().getAllConversations().clear();
		}
	}
}
