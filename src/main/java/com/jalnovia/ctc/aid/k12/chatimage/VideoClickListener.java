/*
 * ThumbnailLoadTask installs this click handler on a loaded video thumbnail. It opens
 * ShowVideoActivity with the video's local path, secret and remote path, and sends a read
 * acknowledgement for an unacknowledged received message.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.activity.ShowVideoActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.VideoMessageBody;

final class VideoClickListener implements View.OnClickListener {
	final ThumbnailLoadTask owner;

	VideoClickListener(ThumbnailLoadTask thumbnailLoadTask) {
		this.owner = thumbnailLoadTask;
	}

	@Override
	public final void onClick(View view) {
		if (owner.localPath != null) {
			// The paths come from the message body, not from the owner's thumbnail paths. The cast
			// requires the body to be a VideoMessageBody.
			VideoMessageBody videoBody = (VideoMessageBody) owner.message.getBody();
			Intent intent = new Intent(owner.activity, ShowVideoActivity.class);
			intent.putExtra("localpath", videoBody.getLocalUrl());
			intent.putExtra("secret", videoBody.getSecret());
			intent.putExtra("remotepath", videoBody.getRemoteUrl());

			if (owner.message != null
					&& owner.message.direct == Direct.RECEIVE
					&& !owner.message.isAcked) {
				// The message is marked acked before the call, so an ack that throws is not
				// retried on later taps.
				owner.message.isAcked = true;
				try {
					EMChatManager.getInstance().ackMessageRead(
							owner.message.getFrom(), owner.message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			owner.activity.startActivity(intent);
		}
	}
}
