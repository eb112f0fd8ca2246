package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

final class SendImgOptionsClickListener implements View.OnClickListener {

	final FdTbSendImgActivity activity;

	SendImgOptionsClickListener(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		
		// Toggled before the switch, so the popup flips for every option, including ids not
		// listed.
		activity.togglePopup();
		switch (view.getId()) {
		case 2131099881:
			activity.takePhoto();
			break;
		case 2131099882:
			activity.selectFromAlbum();
			break;
		default:
			break;
		}
	}
}
