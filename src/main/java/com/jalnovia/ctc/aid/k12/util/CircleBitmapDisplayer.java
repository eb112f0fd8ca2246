/*
 * This displayer is plugged into the ChatUtils avatar options. It wraps each bitmap that Universal
 * Image Loader delivers in a CircleBitmapDrawable and sets it on the target view, so every avatar
 * loaded through those options is drawn as a circle.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.k12.widget.graphic.CircleBitmapDrawable;

final class CircleBitmapDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {
	@Override
	public final void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted. Anything else throws before a drawable is
        // set.
        if (!(imageAware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new CircleBitmapDrawable(bitmap));
	}
}
