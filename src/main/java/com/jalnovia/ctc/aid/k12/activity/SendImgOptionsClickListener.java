/*
 * Handles the options of the image source popup on FdTbSendImgActivity: taking a photo or picking
 * one from the album.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

final class SendImgOptionsClickListener implements View.OnClickListener {

	final FdTbSendImgActivity activity;

	SendImgOptionsClickListener(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		
		// The popup is toggled before the switch, so every click, including one on an unlisted
		// view, toggles it.
		activity.togglePopup();
		switch (view.getId()) {
		case R.id.popup_take_photo:
			activity.takePhoto();
			break;
		case R.id.popup_from_album:
			activity.selectFromAlbum();
			break;
		default:
			break;
		}
	}
}
