/*
 * Caches a conversation row's child views in the row's tag, so rebinding skips repeated lookups.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConversationViewHolder{
	ImageView avatar;
	TextView lastMessageText, timeText, nameText;
	TextView unreadCount;
	TextView deleteButton;
	final ConversationAdapter adapter;

	ConversationViewHolder(ConversationAdapter adapter){
		this.adapter = adapter;
	}
}
