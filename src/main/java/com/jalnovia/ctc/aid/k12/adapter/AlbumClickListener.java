/*
 * Handles clicks for album message rows and does nothing unless the adapter has a callback set;
 * for the album item view it reads the row's tag.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class AlbumClickListener implements View.OnClickListener {
	final AlbumMessageAdapter adapter;

	AlbumClickListener(AlbumMessageAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		if (adapter.callback == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.album_layout_item: {
				v.getTag(R.id.item_album_msg);
				break;
			}
		}
	}

}
