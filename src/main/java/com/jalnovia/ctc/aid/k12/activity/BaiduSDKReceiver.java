/*
 * Reports two SDK failures to the user, a key/permission check error and a network error, each as
 * a short toast of a string resource. It reads resources through the activity passed in and shows
 * the toasts on the static BaiduMapActivity.instance.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalnovia.ctc.aid.k12.R;

/**
 * Shows a toast for the two SDK broadcast actions that BaiduMapActivity registers this receiver
 * for.
 */
public class BaiduSDKReceiver extends BroadcastReceiver {
	final BaiduMapActivity activity;
	public BaiduSDKReceiver(BaiduMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Looked up on every broadcast, including the key-error one, which shows a different
		// string.
		String networkError = activity.getResources().getString(R.string.Network_error);
		// Only actions in the activity's filter are delivered, so the action is set. Any other
		// action is ignored.
		if (action.equals("permission check error")) {
			String keyError = activity.getResources().getString(R.string.error_key);
			Toast.makeText(BaiduMapActivity.instance, keyError, Toast.LENGTH_SHORT).show();
		} else if (action.equals("network error"))
			Toast.makeText(BaiduMapActivity.instance, networkError, Toast.LENGTH_SHORT).show();
	}
}
