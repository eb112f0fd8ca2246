package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.GridView;

/**
 * Adds the thumbnail grid. AlbumAdapter2 casts every holder to this type.
 */
final class AlbumGridViewHolder extends AlbumViewHolder2{
	GridView gridView;

	private AlbumGridViewHolder() {
		super((byte)0);
	}

	AlbumGridViewHolder(byte unused) {
		this();
	}
	
}
