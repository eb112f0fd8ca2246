/*
 * When run, has the given HttpFileManager fetch the URL into ShowBigImage's localFilePath,
 * reporting through the given callback with the given params.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

final class ImageDownloadRunnable implements Runnable {

	ImageDownloadRunnable(
			final ShowBigImage activity,
			final HttpFileManager manager, final String url, final Map params,
			final CloudOperationCallback callback) {
		this.activity = activity;
		this.manager = manager;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// localFilePath is read when this runs, not at construction, so the activity must have set
		// it before this executes.
		manager.downloadFile(url, activity.localFilePath, params, callback);
	}

	final ShowBigImage activity;
	private final HttpFileManager manager;
	private final String url;
	private final Map params;
	private final CloudOperationCallback callback;
}
