/*
 * Runs on the UI thread after MainConnectionListener reports a connection, and only writes a debug
 * log entry under the "main" tag.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.util.AppLogger;

final class ConnectedRunnable implements Runnable {
	ConnectedRunnable(final MainConnectionListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		AppLogger.debug("main", "网络已连接");
	}

	final MainConnectionListener listener;
}
