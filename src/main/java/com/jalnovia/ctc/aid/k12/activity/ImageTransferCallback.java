/*
 * Turns ShowBigImage download events into UI work posted to the activity's UI thread: progress
 * text, the error view, or loading the finished image. On error, it first deletes the partial file
 * on the calling thread.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

final class ImageTransferCallback implements CloudOperationCallback {
	ImageTransferCallback(final ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(final String message) {
		Log.e("###", "offline file transfer error:" + message);
		// Deleting here means a failed download leaves no file at localFilePath; the exists and
		// isFile checks skip absent paths and directories.
		final File file = new File(activity.localFilePath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		activity.runOnUiThread(new ImageDownloadErrorRunnable(this));
	}

	@Override
	public final void onProgress(final int progress) {
		Log.d("ease", "Progress: " + progress);
		// The resource text is read here and passed to DownloadProgressRunnable, which appends the
		// number and a percent sign.
		final String text = activity.getResources().getString(
				R.string.Download_the_pictures);
		activity.runOnUiThread(new DownloadProgressRunnable(this, text, progress));
	}

	@Override
	public final void onSuccess(final String local) {
		activity.runOnUiThread(new ImageLoadRunnable(this));
	}

	final ShowBigImage activity;
}
