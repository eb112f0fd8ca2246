package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.GridView;

/**
 * Adds the thumbnail grid. AlbumMessageAdapter casts every holder to this type.
 */
final class AlbumGridViewHolder extends AlbumMessageViewHolder{
	GridView gridView;
	
}
