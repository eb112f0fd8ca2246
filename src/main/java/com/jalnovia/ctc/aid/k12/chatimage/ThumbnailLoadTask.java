/*
 * Loads a video message's thumbnail off the main thread and binds it to an ImageView in an
 * adapter-backed list. execute takes six arguments in this order: local thumbnail path, remote
 * path, image view, activity, message and adapter. VideoClickListener and FetchMessageTask read
 * them back from the package fields.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.hx.utils.ImageCache;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;

import java.io.File;

@SuppressWarnings("rawtypes")
public final class ThumbnailLoadTask extends AsyncTask {
	String localPath = null;
	String remotePath = null;
	EMMessage message = null;
	Activity activity;

	private ImageView imageView = null;
	BaseAdapter adapter;

	@Override
	protected final Object doInBackground(Object... params) {
		localPath = (String) params[0];
		remotePath = (String) params[1];
		imageView = (ImageView) params[2];
		activity = (Activity) params[3];
		message = (EMMessage) params[4];
		adapter = (BaseAdapter) params[5];

		Bitmap bitmap = null;
		// Only the local file is tried, at 120 by 120. There is no fallback path.
		if (new File(localPath).exists()) {
			bitmap = ImageUtils.decodeScaleImage(localPath, 120, 120);
		}

		return bitmap;
	}

	@Override
	protected final void onPostExecute(Object object) {
		Bitmap bitmap = (Bitmap) object;
		super.onPostExecute(bitmap);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			ImageCache.getInstance().put(localPath, bitmap);
			imageView.setClickable(true);
			imageView.setTag(localPath);
			imageView.setOnClickListener(new VideoClickListener(this));
		} else {
			// When there is no bitmap, a failed or received message is fetched again if the
			// network is available. FetchMessageTask then refreshes the adapter.
			if ((message.status == EMMessage.Status.FAIL)
					|| (message.direct == Direct.RECEIVE)) {
				if (ChatUtils.isNetworkAvailable(activity)) {
					new FetchMessageTask(this).execute();
				}
			}
		}
	}
}
