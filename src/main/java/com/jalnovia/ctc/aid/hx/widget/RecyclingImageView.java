/*
 * Adds one behaviour to ImageView: on detach, the image is cleared before the base class does its
 * own detach handling.
 */
package com.jalnovia.ctc.aid.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView of the video grid cells; it lets go of its thumbnail when it leaves the window, so the
 * bitmap is kept only by the fetcher's memory cache.
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		// A view that is attached again shows nothing until an image is loaded into it again.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
}
