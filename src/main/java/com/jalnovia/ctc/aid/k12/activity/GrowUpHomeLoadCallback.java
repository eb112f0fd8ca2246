/*
 * Appends loaded album covers to GrowUpHomeActivity's list, refreshes the pager and updates the
 * index label. On success the label reads the current position plus one over the cover count, such
 * as "1 / 6" on the first of six. Then, even after a failed load, the label is hidden while the
 * pager is empty and shown otherwise.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.entity.AlbumCover;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;

import java.util.ArrayList;

final class GrowUpHomeLoadCallback extends ResultCallback {

    final GrowUpHomeActivity activity;

    GrowUpHomeLoadCallback(GrowUpHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        if (1 == resultCode && null != result) {
            ArrayList<AlbumCover> covers = (ArrayList<AlbumCover>) result;
            activity.covers.addAll(covers);
            activity.pagerAdapter.notifyDataSetChanged();
            activity.indexView
                    .setText((activity.currentPosition + 1) + " / " + (activity.covers == null ? 0 : activity.covers.size()));
        }

        if (activity.pagerAdapter.getCount() == 0) {
            activity.indexView.setVisibility(View.GONE);
        } else {
            activity.indexView.setVisibility(View.VISIBLE);
        }
    }
}
