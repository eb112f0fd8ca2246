/*
 * Chat connection listener for MainActivity. Each connect or disconnect event is posted to the UI
 * thread as a ConnectedRunnable or a DisconnectedRunnable, and the latter carries the error code.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.easemob.EMConnectionListener;

/**
 * 连接监听
 */
final class MainConnectionListener implements EMConnectionListener {
	MainConnectionListener(final MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onConnected() {
		activity.runOnUiThread(new ConnectedRunnable(this));
	}

	@Override
	public final void onDisconnected(int errorCode) {
		activity.runOnUiThread(new DisconnectedRunnable(this, errorCode));
	}

	final MainActivity activity;
}
