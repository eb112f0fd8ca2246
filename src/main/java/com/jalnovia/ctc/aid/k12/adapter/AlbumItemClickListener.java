package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;

/**
 * Handles a thumbnail tap within one row's grid. It is bound to the message at bind time and
 * replaced on every rebind.
 */
final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	private final GridView gridView;
	private final AlbumMessage message;
	final AlbumAdapter2 adapter;

	AlbumItemClickListener(AlbumAdapter2 adapter, GridView gridView, AlbumMessage paramMessage) {
		this.adapter = adapter;
		this.gridView = gridView;
		this.message = paramMessage;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumItemListener localAlbumItemListener;
		if (adapter.callback == null){
			return;
		}
		localAlbumItemListener = adapter.callback;
		GridView localGridView=this.gridView;
		// position is the thumbnail's index within this message's grid, not the feed row.
		localAlbumItemListener.onItemClick(this.message, position);
	}
}
