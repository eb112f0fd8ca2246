/*
 * Rebuilds the main screen's banner carousel after a banner request. On result code 1 with data,
 * each banner held by App becomes a center-cropped ImageView loaded by Universal Image Loader.
 * Each view is tagged with its web URL and given a click handler, and then the page indicators are
 * redrawn.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.Banner;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;

final class BannerCallback extends ResultCallback
{

    final MainActivity activity;

    BannerCallback(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onResult(final int resultCode, final Object data)
    {
        if(resultCode == 1 && data != null)
        {
            // The old pages are cleared only when App has banners. An empty banner list therefore
            // keeps the previous carousel instead of leaving it blank.
            if(App.getInstance().getBanners().size() > 0)
            {
                this.activity.pageViews.clear();
            }
            for(final Banner banner : App.getInstance().getBanners())
            {
                final ImageView view = new ImageView(this.activity);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(banner.getAdvertId(), view);
                // A null URL is stored as an empty string, which BannerClickListener treats as not
                // clickable.
                view.setTag((banner.getWebUrl() == null) ?"" : banner.getWebUrl());
                view.setOnClickListener(new BannerClickListener(this));
                this.activity.pageViews.add(view);
            }
            this.activity.setupPageIndicators();
        }
    }
}
