/*
 * Deletes a conversation when its row's delete button is tapped. It first removes the conversation
 * from the chat manager, then from the adapter at the position captured when the row was bound.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.chat.EMChatManager;

final class ConversationClickListener implements View.OnClickListener {
	private final int position;
	private final String userName;
	final ConversationAdapter adapter;

	ConversationClickListener(ConversationAdapter adapter, String userName, int position) {
		this.adapter = adapter;
		this.userName = userName;
		this.position = position;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_delete_item: {
				EMChatManager.getInstance().deleteConversation(userName);
				adapter.removeConversation(position);
				break;
			}
		}
	}
}
