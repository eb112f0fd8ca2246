/*
 * A Universal-Image-Loader display step that wraps each loaded bitmap in a CircleBitmapDrawable
 * and sets it on the target view.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.k12.widget.graphic.CircleBitmapDrawable;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

final class ImageDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware iAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted. Any other ImageAware throws
        // IllegalArgumentException and shows nothing.
        if (iAware instanceof ImageViewAware) {
            iAware.setImageDrawable(new CircleBitmapDrawable(bitmap));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }
}
