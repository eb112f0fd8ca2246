/*
 * MessageImageLoadTask installs this click handler once an image thumbnail has loaded. It reads
 * that task's paths, activity and message, sends a read acknowledgement for an unacknowledged
 * received message, and then opens ShowBigImage.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnovia.ctc.aid.k12.activity.ShowBigImage;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;

import java.io.File;

final class ImageClickListener implements View.OnClickListener {
	final MessageImageLoadTask owner;

	ImageClickListener(MessageImageLoadTask messageImageLoadTask) {
		this.owner = messageImageLoadTask;
	}

	@Override
	public final void onClick(View view) {
		if (owner.localPath != null) { // 传入到浏览大图页面去
			Intent intent = new Intent(owner.activity, ShowBigImage.class);
			// The local file at sendPath is preferred. When that file is gone, the viewer gets
			// only the remote path to download from.
			File file = new File(owner.sendPath);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				intent.putExtra("uri", uri);
			} else {
				intent.putExtra("remotepath", owner.remotePath);
			}
			// 设置已读属性
			if (owner.message.getChatType() == ChatType.Chat) {
				;
			} else {
				;
			}
			if (owner.message != null
					&& owner.message.direct == Direct.RECEIVE
					&& !owner.message.isAcked) {
				// The flag is set before the ack call, so an ack that throws is not sent again on
				// a later tap. The viewer still opens because the exception is caught.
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
