/*
 * Toggles the tapped child in the static AlbumImageUploadTask.albumChildren selection. Being
 * static, the selection is shared with that task and outlives this activity. After each tap the
 * list is redrawn and the count label is set from choice_child with the selection size.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;

final class GrowUpNoSortingClickListener implements AdapterView.OnItemClickListener {

    final GrowUpNoSortingActivity activity;

    GrowUpNoSortingClickListener(GrowUpNoSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QueryAlbumChild child = (QueryAlbumChild) activity.adapter.getItem(position);
        // A second tap on the same child removes it again.
        if (AlbumImageUploadTask.albumChildren.contains(child)) {
            AlbumImageUploadTask.albumChildren.remove(child);
        } else {
            AlbumImageUploadTask.albumChildren.add(child);
        }

        activity.adapter.notifyDataSetChanged();
        activity.countView.setText(activity.getString(R.string.choice_child, AlbumImageUploadTask.albumChildren.size()));

    }
}
