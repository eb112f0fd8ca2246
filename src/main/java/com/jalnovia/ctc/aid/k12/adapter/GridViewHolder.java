/*
 * Row view holder that adds the image grid to the fields inherited from ChatViewHolder.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.GridView;

final class GridViewHolder extends ChatViewHolder {
	GridView gridView;

	GridViewHolder() {
		super();
	}
}
