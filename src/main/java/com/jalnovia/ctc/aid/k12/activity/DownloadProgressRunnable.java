/*
 * Posted to the UI thread by ImageTransferCallback.onProgress to show download progress in
 * ShowBigImage's progress dialog; for example, prefix P and progress 42 give the message "P42%".
 */
package com.jalnovia.ctc.aid.k12.activity;

final class DownloadProgressRunnable implements Runnable {

	DownloadProgressRunnable(
			final ImageTransferCallback owner,
			final String prefix, final int progress) {
		this.owner = owner;
		this.prefix = prefix;
		this.progress = progress;
	}

	@Override
	public final void run() {
		owner.activity.progressDialog.setMessage(prefix + progress + "%");
	}

	final ImageTransferCallback owner;
	private final String prefix;
	
	private final int progress;
}
