/*
 * Controls thumbnail loading in the video grid while it scrolls by toggling pause on the
 * fragment's image fetcher.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.AbsListView;

import com.jalnovia.ctc.aid.hx.video.util.Utils;

final class ImageGridScrollListener implements AbsListView.OnScrollListener
{

    final ImageGridFragment fragment;

    ImageGridScrollListener(final ImageGridFragment imageGridFragment)
    {
        this.fragment = imageGridFragment;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
        // Work is paused during a fling only when Utils.hasHoneycomb() returns false. Idle and
        // touch-scroll states always resume it, so a paused fetcher restarts once the fling ends.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
        {
            if(!Utils.hasHoneycomb())
            {
                fragment.imageFetcher.setPauseWork(true);
            }
        }
        else
        {
            fragment.imageFetcher.setPauseWork(false);
        }
    }
}
