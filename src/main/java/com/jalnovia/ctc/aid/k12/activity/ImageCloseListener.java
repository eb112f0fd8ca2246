/*
 * Finishes the ShowBigImage activity on any click of the view it is attached to.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

/**
 * 点击后关闭页面
 */
final class ImageCloseListener implements View.OnClickListener {
	ImageCloseListener(final ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

	final ShowBigImage activity;
}
