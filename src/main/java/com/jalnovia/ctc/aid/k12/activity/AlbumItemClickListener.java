/*
 * Opens the image detail screen for a tapped album entry. onItemClick copies the album's account
 * id, images, id, text and time into a new CircleMessage, so FdImgDetailActivity receives a
 * CircleMessage rather than an AlbumMessage. It passes that message, the album title string and
 * the tapped position as the intent extras "q", "f" and "c".
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.AlbumItemListener;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;

final class AlbumItemClickListener implements AlbumItemListener {
	final FdTbUserDetailActivity activity;

	AlbumItemClickListener(FdTbUserDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AlbumMessage message, int position) {
		Intent intent = new Intent();
		CircleMessage circleMessage = new CircleMessage();
		circleMessage.setAccId(message.getAccId());
		circleMessage.setImageList(message.getImageList());
		// The album id fills the circle id slot and the album text fills the message text.
		circleMessage.setCircleId(message.getAlbumId());
		circleMessage.setCircleMsg(message.getAlbumMsg());
		circleMessage.setDateTime(message.getDateTime());
		intent.putExtra("f", activity.getString(R.string.album_detail_title));
		intent.putExtra("q", circleMessage);
		intent.putExtra("c", position);
		intent.setClass(activity.getApplicationContext(),
				FdImgDetailActivity.class);
		activity.startActivity(intent);
	}
}
