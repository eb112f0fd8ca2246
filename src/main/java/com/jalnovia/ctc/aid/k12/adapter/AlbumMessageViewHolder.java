/*
 * Base holder for album rows; AlbumMessageAdapter always creates the AlbumGridViewHolder subclass
 * and fills these views once, at inflation.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a row's date-marker and text views.
 */
class AlbumMessageViewHolder {
	TextView dayText;
	View divider;
	TextView messageText;
	TextView monthText;
	
}
