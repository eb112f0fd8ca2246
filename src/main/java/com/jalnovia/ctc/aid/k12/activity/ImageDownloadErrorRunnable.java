/*
 * Runs on the UI thread after a failed image download: it dismisses the progress dialog, then
 * shows the activity's default image resource.
 */
package com.jalnovia.ctc.aid.k12.activity;

final class ImageDownloadErrorRunnable implements Runnable {

	ImageDownloadErrorRunnable(
			final ImageTransferCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.progressDialog.dismiss();
		owner.activity.imageView.setImageResource(owner.activity.defaultImageResId);
	}

	final ImageTransferCallback owner;
}
