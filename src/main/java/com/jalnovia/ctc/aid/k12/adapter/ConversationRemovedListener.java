/*
 * Notified by ConversationAdapter just before a conversation row is removed.
 */
package com.jalnovia.ctc.aid.k12.adapter;

/**
 * 为判断conversation是否被移除
 */
public interface ConversationRemovedListener {

	void onConversationRemoved();

}
