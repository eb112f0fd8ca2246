package com.jalnovia.ctc.aid.k12.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

/**
 * 视频扫描监听器
 */
final class VideoScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	VideoScanClient(final RecorderVideoActivity recordervideoactivity) {
		activity = recordervideoactivity;
	}

	@Override
	public final void onMediaScannerConnected() {
		activity.mediaScannerConnection.scanFile(activity.videoPath, "video/*");
	}

	@Override
	public final void onScanCompleted(final String path, final Uri uri) {
		EMLog.d("RecorderVideoActivity", "scanner completed");
		// After the scan, disconnect, then return the uri with RESULT_OK and close.
		activity.mediaScannerConnection.disconnect();
		// The progress dialog is dismissed without a null check, so it must exist before the scan
		// completes.
		activity.progressDialog.dismiss();
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
		activity.finish();
	}

	final RecorderVideoActivity activity;
}
