/*
 * Looks up the broadcast's message id in the chat SDK's message store. When the message belongs to
 * the open chat, the receiver consumes the ordered broadcast, clears the conversation's unread
 * count and redraws the list.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * New-message broadcast while a chat is open. A message of this chat is shown at once, counted
 * as read and stopped here; any other goes on to the main screen's receiver, which notifies.
 */
final class ChatMessageReceiver extends BroadcastReceiver {
	ChatMessageReceiver(final ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
		// A null lookup returns without aborting, so the next receiver still gets the broadcast.
		if (message == null || !activity.isForThisChat(message)) {
			return;
		}
		abortBroadcast();
		activity.conversation.resetUnreadMsgCount();
		activity.refresh();
	}

	final ChatActivity activity;
}
