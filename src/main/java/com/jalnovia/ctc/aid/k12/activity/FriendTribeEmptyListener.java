/*
 * Keeps FriendTribeHomeActivity's empty view in step with its adapter. On each data change it
 * shows the view when the adapter has no items and hides it otherwise. Changes that arrive before
 * the adapter exists are ignored.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.adapter.DataChangeListener;

final class FriendTribeEmptyListener implements DataChangeListener {

    final FriendTribeHomeActivity activity;

    FriendTribeEmptyListener(FriendTribeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChanged() {
        if (activity.adapter != null) {
            if (activity.adapter.getCount() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
