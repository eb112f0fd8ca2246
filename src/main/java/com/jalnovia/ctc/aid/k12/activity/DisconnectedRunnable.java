/*
 * Logs, on the UI thread, a message chosen from the disconnect error code that
 * MainConnectionListener received.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.util.AppLogger;
import com.easemob.util.NetUtils;

final class DisconnectedRunnable implements Runnable {
	DisconnectedRunnable(final MainConnectionListener listener,
			final int errorCode) {
		this.listener = listener;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
		if (errorCode == -1023) {
			AppLogger.debug("main", "帐号已经被移除");
		} else if (errorCode == -1014) {
			AppLogger.debug("main", "帐号在其他设备登陆");
		} else {
			if (NetUtils.hasNetwork(listener.activity)) {
				AppLogger.debug("main", "聊天服务器断开");
			} else {
				AppLogger.debug("main", "网络断开");
			}
		}
	}

	final MainConnectionListener listener;
	private final int errorCode;
}
