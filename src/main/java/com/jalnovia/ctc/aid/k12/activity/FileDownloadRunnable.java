/*
 * Downloads a chat file message's attachment from its remote URL to its local URL with an
 * HttpFileManager bound to the configured storage URL. The params are passed through unchanged,
 * and a FileDownloadCallback reports back through the ShowNormalFileActivity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class FileDownloadRunnable implements Runnable {
	FileDownloadRunnable(
			final ShowNormalFileActivity activity,
			final FileMessageBody body, final Map params) {
		this.activity = activity;
		this.body = body;
		this.params = params;
	}

	@Override
	public final void run() {
		new HttpFileManager(activity,
				EMChatConfig.getInstance().getStorageUrl()).downloadFile(
				body.getRemoteUrl(), body.getLocalUrl(), params,
				new FileDownloadCallback(this));
	}

	final ShowNormalFileActivity activity;
	private final FileMessageBody body;
	private final Map params;
}
