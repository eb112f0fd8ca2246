/*
 * When the BaiduMapActivity dialog is cancelled, it dismisses the progress dialog if it is still
 * showing, logs the cancel, and finishes the activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;
import android.util.Log;

/**
 * 取消地图定位 监听器
 */
final class MapCancelListener implements DialogInterface.OnCancelListener {
	MapCancelListener(final BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		if(activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		Log.d("map", "cancel retrieve location");
		activity.finish();
	}

	final BaiduMapActivity activity;
}
