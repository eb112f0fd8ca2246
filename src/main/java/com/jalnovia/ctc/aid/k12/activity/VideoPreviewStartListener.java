/*
 * Restarts the RecorderVideoActivity camera preview from a dialog button, after dismissing that
 * dialog.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

import com.easemob.util.EMLog;

import java.io.IOException;

/**
 * 重新开始预览监听器
 */
final class VideoPreviewStartListener implements DialogInterface.OnClickListener {
	VideoPreviewStartListener(final RecorderVideoActivity recordervideoactivity) {
		activity = recordervideoactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// The camera is created only when it is absent, so an existing instance is reused.
		if (activity.camera == null) {
			activity.initCamera();
		}
		// If attaching the surface fails, the error is logged and onPreviewStarted is skipped, so
		// the preview is not started.
		try {
			activity.camera.setPreviewDisplay(activity.surfaceHolder);
			activity.camera.startPreview();
			activity.onPreviewStarted();
		} catch (IOException e) {
			EMLog.e("video", "start preview fail " + e.getMessage());
		}
	}

	final RecorderVideoActivity activity;
}
