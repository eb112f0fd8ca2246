/*
 * Receives download events from the HttpFileManager started by FileDownloadRunnable. It posts each
 * event to the ShowNormalFileActivity UI thread as a separate task, carrying the error message or
 * the progress value. The local path given to onSuccess is not passed on.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.cloud.CloudOperationCallback;

final class FileDownloadCallback implements CloudOperationCallback {
	FileDownloadCallback(
			final FileDownloadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onError(final String message) {
		owner.activity.runOnUiThread(new DeleteFileErrorTask(this, message));

	}

	@Override
	public final void onProgress(final int progress) {
		owner.activity.runOnUiThread(new SetProgressTask(this, progress));
	}

	@Override
	public final void onSuccess(final String local) {
		owner.activity.runOnUiThread(new OpenFileTask(this));
	}

	final FileDownloadRunnable owner;
}
