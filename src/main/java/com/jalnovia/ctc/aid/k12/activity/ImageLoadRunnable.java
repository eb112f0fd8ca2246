/*
 * Runs on the UI thread after a successful download. It decodes the saved file within the screen's
 * pixel size and shows it, or shows the default image if decoding returns null, then closes any
 * progress dialog.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.DisplayMetrics;

import com.jalnovia.ctc.aid.hx.utils.ImageCache;
import com.easemob.util.ImageUtils;

final class ImageLoadRunnable implements Runnable {
	ImageLoadRunnable(final ImageTransferCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final DisplayMetrics metrics = new DisplayMetrics();
		owner.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// The display metrics are filled just above, so width and height are the screen's current
		// pixel size passed as decode limits.
		final int width = metrics.widthPixels;
		final int height = metrics.heightPixels;
		owner.activity.bitmap = ImageUtils.decodeScaleImage(owner.activity.localFilePath, width,
				height);
		if (owner.activity.bitmap == null) {
			owner.activity.imageView.setImageResource(owner.activity.defaultImageResId);
		} else {
			owner.activity.imageView.setImageBitmap(owner.activity.bitmap);
			// Only a decoded bitmap is cached, keyed by its local path, and only then is
			// onBitmapLoaded called.
			ImageCache.getInstance().put(owner.activity.localFilePath, owner.activity.bitmap);
			owner.activity.onBitmapLoaded();
		}
		// The null check lets this runnable finish even when the activity never created a dialog.
		if (owner.activity.progressDialog != null) {
			owner.activity.progressDialog.dismiss();
		}
	}

	final ImageTransferCallback owner;
}
