/*
 * Touch listener that consumes every event, so the CommentDialog ScrollView it is set on never
 * scrolls under the user's finger.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听(禁止滚动)
 */
final class CommentTouchListener implements View.OnTouchListener {
	final CommentDialog dialog;

	CommentTouchListener(CommentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
