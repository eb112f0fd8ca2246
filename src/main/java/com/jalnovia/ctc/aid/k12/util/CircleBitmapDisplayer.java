package com.jalnovia.ctc.aid.k12.util;

import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.k12.widget.graphic.CircleBitmapDrawable;

/**
 * Wraps each bitmap in a CircleBitmapDrawable.
 */
final class CircleBitmapDisplayer implements com.b.a.b.c.a_2 {
	@Override
	public final void a(Bitmap bitmap, com.b.a.b.e.a_2 nonViewAware) {
        // Only com.b.a.b.e.b_2 targets are accepted. Anything else throws before a drawable is
        // set.
        if (!(nonViewAware instanceof com.b.a.b.e.b_2)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        nonViewAware.a(new CircleBitmapDrawable(bitmap));
	}
}
