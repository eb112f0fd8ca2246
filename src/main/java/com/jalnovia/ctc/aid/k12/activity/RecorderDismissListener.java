/*
 * Dialog button listener that finishes RecorderVideoActivity for any button it is set on; the
 * dialog and the button index are not inspected.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

/**
 * 点击后关闭页面
 */
final class RecorderDismissListener implements DialogInterface.OnClickListener {
	RecorderDismissListener(final RecorderVideoActivity recordervideoactivity) {
		activity = recordervideoactivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.finish();
	}

	final RecorderVideoActivity activity;
}
