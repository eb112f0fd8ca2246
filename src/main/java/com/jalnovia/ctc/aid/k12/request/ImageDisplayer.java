package com.jalnovia.ctc.aid.k12.request;

import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.k12.widget.graphic.CircleBitmapDrawable;
import com.b.a.b.c.BitmapDisplayer;
import com.b.a.b.e.ImageAware;
import com.b.a.b.e.ImageViewAware;

final class ImageDisplayer implements BitmapDisplayer {

    ImageDisplayer(AppInitializer appInitializer) {
    }

    @Override
    public void a(Bitmap bitmap, ImageAware iAware) {
        if (iAware instanceof ImageViewAware) {
            iAware.a(new CircleBitmapDrawable(bitmap));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }
}
