/*
 * Opens GrowUpHomeActivity for the child tapped in GrowUpChildListActivity. It passes only the
 * child's account id, as extra "ci", the key AlbumCoverClickListener also uses for an account id.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;

final class GrowUpChildClickListener implements AdapterView.OnItemClickListener {

    final GrowUpChildListActivity activity;

    GrowUpChildClickListener(GrowUpChildListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryAlbumChild child = (QueryAlbumChild) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, GrowUpHomeActivity.class);
        intent.putExtra("ci", child.getAccId());
        activity.startActivity(intent);
    }
}
