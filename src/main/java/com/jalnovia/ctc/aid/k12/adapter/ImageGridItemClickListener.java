/*
 * Handles taps on one message's image grid. An image cell reports the tapped position to the
 * message action listener, and a SquareLayout cell expands the grid to all images.
 * CircleMessageAdapter creates a new instance on each bind, so the stored message matches the row.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.widget.SquareLayout;

final class ImageGridItemClickListener implements
		AdapterView.OnItemClickListener {
	final CircleMessageAdapter adapter;

	private final GridView gridView;
	private final CircleMessage message;

	ImageGridItemClickListener(CircleMessageAdapter adapter,
                               GridView gridView, CircleMessage message) {
		this.adapter = adapter;
		this.gridView = gridView;
		this.message = message;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
                                  View paramView, int paramInt, long paramLong) {
		// Both checks run independently; the position is the cell index, which matches the index
		// in the grid's URL array.
		if ((paramView instanceof ImageView)
				&& (this.adapter.listener != null)) {
			this.adapter.listener
					.onImageClick(this.message, paramInt);
		}
		if ((paramView instanceof SquareLayout)) {
			// Relies on the grid's adapter being the ImageGridAdapter that CircleMessageAdapter
			// installs.
			ImageGridAdapter localK12ImageGridAdapter = (ImageGridAdapter) this.gridView
					.getAdapter();
			localK12ImageGridAdapter.expandAll();
		}
	}
}
