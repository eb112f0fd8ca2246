/*
 * Opens FdTbUserDetailActivity for one album cover tapped in the grow-up pager.
 * AlbumCoverPagerAdapter builds one listener per page and passes in the cover and the two text
 * views it filled. On click the listener copies the cover's fields into a new AlbumMessage and
 * sends it as an intent extra. The views' current texts, the activity's accId and the album id go
 * with it as extras.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.entity.AlbumCover;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;

final class AlbumCoverClickListener implements View.OnClickListener {

    final AlbumCoverPagerAdapter adapter;
    private final AlbumCover cover;
    private final TextView titleView;
    private final TextView subtitleView;

    AlbumCoverClickListener(AlbumCoverPagerAdapter adapter, AlbumCover cover, TextView titleView, TextView subtitleView) {
        this.adapter = adapter;
        this.cover = cover;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final void onClick(View v) {
        AlbumMessage am = new AlbumMessage();
        // The AlbumMessage takes the home activity's accId, not an id from the cover.
        am.setAccId(adapter.activity.accId);
        am.setAlbumId(cover.getAlbumId());
        am.setAlbumMsg(cover.getAlbumMsg());
        am.setDateTime(cover.getDateTime());
        am.setImageList(cover.getImageList());
        Intent intent = new Intent(adapter.activity, FdTbUserDetailActivity.class);
        intent.putExtra("t1", titleView.getText());
        intent.putExtra("t2", subtitleView.getText());
        intent.putExtra("ci", adapter.activity.accId);
        intent.putExtra("s1", cover.getAlbumId());
        intent.putExtra("AM", am);
        adapter.activity.startActivity(intent);
    }
}
