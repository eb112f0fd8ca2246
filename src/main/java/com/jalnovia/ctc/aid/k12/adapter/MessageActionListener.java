/*
 * Callbacks through which the message list reports delete, message, action and image taps to its
 * host.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.k12.entity.CircleMessage;

/**
 * 
 * 针对消息的一些行为操作：有删除，点击，和评论等
 * 
 */
public abstract interface MessageActionListener {
	public abstract void onMessageDelete(CircleMessage message);

	public abstract void onMessageClick(CircleMessage message);

	public abstract void onActionClick(View view,
			CircleMessage message);

	/**
	 * position is the index of the tapped grid cell.
	 */
	public abstract void onImageClick(CircleMessage message,
			int position);
}
