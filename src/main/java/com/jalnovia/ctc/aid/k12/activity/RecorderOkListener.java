/*
 * Dismisses the dialog first, then calls sendVideo on RecorderVideoActivity with a null argument,
 * so the dialog is gone before sending begins.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

/**
 * 发送视频的点击事件
 */
final class RecorderOkListener implements DialogInterface.OnClickListener {
	RecorderOkListener(final RecorderVideoActivity recordervideoactivity) {
		activity = recordervideoactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}

	final RecorderVideoActivity activity;
}
