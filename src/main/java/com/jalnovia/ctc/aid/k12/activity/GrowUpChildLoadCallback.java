/*
 * Replaces GrowUpChildListActivity's children with the list from a successful request and redraws.
 * A code other than 1 or a null result returns silently, with no toast, and the old children stay.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;

import java.util.ArrayList;

final class GrowUpChildLoadCallback extends ResultCallback {

    final GrowUpChildListActivity activity;

    GrowUpChildLoadCallback(GrowUpChildListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onResult(int resultCode, Object result) {
        if (resultCode != 1 || result == null) {
            return;
        }

        activity.children.clear();
        activity.children.addAll((ArrayList<QueryAlbumChild>) result);
        activity.adapter.notifyDataSetChanged();
    }
}
