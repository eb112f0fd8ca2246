/*
 * Uploads one avatar file, given as the first execute argument, to the head upload URL in the
 * background. It then reports to PersonalActivity's handler with what 1, and arg1 is 1 for success
 * or 0 for failure, which PersonalPortraitHandler reads.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.AsyncTask;

import com.jalnovia.ctc.aid.k12.util.ImageUploader;

import java.io.File;

public final class PortraitUploadTask extends AsyncTask {
	public PortraitUploadTask(final PersonalActivity personalactivity) {
		activity = personalactivity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		final File[] files = { (File) params[0] };
		// The status starts at "0", so an upload returning false is reported as a failure.
		String uploadStatus = "0";
		if (ImageUploader.uploadFiles(ImageUploader.headUploadUrl, files, null)) {
			activity.updateAvatar();
			uploadStatus = "1";
		}
		return uploadStatus;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final String uploadStatus = (String) result;
		if (uploadStatus == null || !"1".equals(uploadStatus)) {
			activity.handler.obtainMessage(1, 0, 0)
					.sendToTarget();
		} else {
			activity.handler.obtainMessage(1, 1, 0)
					.sendToTarget();
		}
	}

	final PersonalActivity activity;
}
