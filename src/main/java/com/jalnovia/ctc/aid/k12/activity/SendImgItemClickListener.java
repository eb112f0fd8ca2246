/*
 * Routes grid taps on FdTbSendImgActivity. The last cell, which is the adapter's add-image cell,
 * toggles the photo source popup; any other cell opens the selected image at that position.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.widget.AdapterView;

final class SendImgItemClickListener implements
		AdapterView.OnItemClickListener {

	final FdTbSendImgActivity activity;

	SendImgItemClickListener(FdTbSendImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (position == activity.adapter.getCount() - 1)
			activity.togglePopup();
		else
			activity.openSelectedImgs(position);
	}
}
