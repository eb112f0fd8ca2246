/*
 * Forwards taps on one album message's thumbnail grid to the adapter's callback, along with the
 * message the grid was built for and the tapped position.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	private final GridView gridView;
	private final AlbumMessage message;
	final AlbumMessageAdapter adapter;

	AlbumItemClickListener(AlbumMessageAdapter adapter, GridView gridView, AlbumMessage message) {
		this.adapter = adapter;
		this.gridView = gridView;
		this.message = message;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The callback is read from the adapter at tap time, so a callback set after binding still
		// works.
		if (adapter.callback == null){
			return;
		}
		adapter.callback.onItemClick(this.message, position);
	}
}
