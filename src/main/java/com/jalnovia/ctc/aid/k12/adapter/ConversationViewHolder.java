package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches row views so findViewById runs only once per inflated row.
 */
final class ConversationViewHolder{
	ImageView avatar;
	TextView lastMessageText, timeText, nameText;
	TextView unreadCount;
	TextView deleteButton;
	final ConversationAdapter adapter;

	private ConversationViewHolder(ConversationAdapter adapter){
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; only the adapter is kept.
	 */
	ConversationViewHolder(ConversationAdapter adapter, byte unused){
		this(adapter);
	}
}
