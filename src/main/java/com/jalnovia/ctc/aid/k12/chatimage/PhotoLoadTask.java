/*
 * Decodes one image file for a PhotoView with limits of 640 by 960, and swaps a ProgressBar for
 * the photo when it is done. The constructor fixes the path and views, so execute needs no
 * arguments.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.jalnovia.ctc.aid.hx.utils.ImageCache;
import com.jalnovia.ctc.aid.hx.widget.photoview.PhotoView;
import com.jalnovia.ctc.aid.k12.R;
import com.easemob.util.ImageUtils;

public final class PhotoLoadTask extends AsyncTask<Object, Void, Object> {
	private PhotoView photoView;
	private ProgressBar progressBar;
	private Context context;
	private String path;
	private int maxWidth;
	private int maxHeight;

	public PhotoLoadTask(Context context, String path, PhotoView photoView, ProgressBar progressBar) {
		super();
		this.context = context;
		this.path = path;
		this.photoView = photoView;
		this.progressBar = progressBar;
		maxWidth = 640;
		maxHeight = 960;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return ImageUtils.decodeScaleImage(path, maxWidth, maxHeight);
	}

	@Override
	protected final void onPostExecute(Object object) {
		Bitmap bitmap = (Bitmap) object;
		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		if (bitmap != null) {
			ImageCache.getInstance().put(path, bitmap);
		} else {
			// A failed decode is not cached. The bundled default_image is decoded and shown
			// instead of leaving the view blank.
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
		}

		photoView.setImageBitmap(bitmap);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Only images with a non-zero EXIF rotation show the progress bar while decoding. Other
		// images show the PhotoView straight away.
		if (ImageUtils.readPictureDegree(path) != 0) {
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}

}
