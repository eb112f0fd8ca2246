/*
 * Relays DownloadFileTask events for ShowVideoActivity. Each event is posted with runOnUiThread,
 * because the views and Toast need the main thread. The posted SetVideoProgressTask and
 * ResetVideoViewTask reach the activity through this callback's field.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.widget.Toast;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.util.EMLog;

import java.io.File;

/**
 * 视频下载回调：进度和完成都交给界面线程；失败时删掉下了一半的文件，提示后关闭页面。
 */
final class VideoDownloadCallback implements CloudOperationCallback {
	VideoDownloadCallback(final ShowVideoActivity showvideoactivity) {
		activity = showvideoactivity;
	}

	@Override
	public final void onError(final String message) {
		EMLog.e("ShowVideoActivity", "video download error:" + message);
		final File file = new File(activity.localPath);
		// Only a regular file is deleted; a missing path or a directory is left alone.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The server's message is appended right after the download_failed text.
				Toast.makeText(activity, activity.getString(R.string.download_failed) + message, Toast.LENGTH_SHORT).show();
				activity.finish();
			}
		});
	}

	@Override
	public final void onProgress(final int progress) {
		// Each progress value gets its own posted task.
		activity.runOnUiThread(new SetVideoProgressTask(this, progress));
	}

	@Override
	public final void onSuccess(final String local) {
		activity.runOnUiThread(new ResetVideoViewTask(this));
	}

	final ShowVideoActivity activity;
}
