package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a row's date-marker and text views. The byte constructor argument is ignored.
 */
class AlbumViewHolder2 {
	TextView dayText;
	View divider;
	TextView messageText;
	TextView monthText;

	private AlbumViewHolder2() {

	}

	AlbumViewHolder2(byte unused) {
		this();
	}
	
}
