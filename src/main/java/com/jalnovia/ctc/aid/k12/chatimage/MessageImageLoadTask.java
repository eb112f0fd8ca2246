/*
 * Loads a chat image thumbnail off the main thread and binds it to an ImageView. execute must
 * receive seven arguments in this order: local path, send path, remote path, chat type, image
 * view, activity and message. They are kept in package fields that ImageClickListener and
 * FetchMessageRunnable read later. On success the bitmap is shown, cached and made clickable. On
 * failure, a message whose status is FAIL is fetched again when the network is available.
 */
package com.jalnovia.ctc.aid.k12.chatimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.hx.utils.ImageCache;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;

import java.io.File;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MessageImageLoadTask extends AsyncTask {
	private ImageView imageView = null;
	String localPath = null;
	String sendPath = null;
	String remotePath = null;
	ChatType chatType;
	
	Activity activity;
	EMMessage message = null;

	@Override
	protected final Object doInBackground(Object... params) {
		localPath = (String) params[0];
		sendPath = (String) params[1];
		remotePath = (String) params[2];
		chatType = (ChatType) params[3];
		imageView = (ImageView) params[4];
		activity = (Activity) params[5];
		message = (EMMessage) params[6];
		
		Bitmap bitmap = null;
		// When the local file is missing, the code falls back to sendPath only for outgoing
		// messages. A received image that is not yet on disk yields null.
		if (new File(localPath).exists()) {
			bitmap = ImageUtils.decodeScaleImage(localPath, 160, 160);
		}else{
			if(message.direct == EMMessage.Direct.SEND){
				bitmap = ImageUtils.decodeScaleImage(sendPath, 160, 160);
			}
		}
		return bitmap;
	}

	@Override
	protected final void onPostExecute(Object object) {
		Bitmap bitmap = (Bitmap) object;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			// The bitmap is cached under localPath, which is also the key set as the view's tag
			// below.
			ImageCache.getInstance().put(localPath, bitmap);
			// imageView可点击
			imageView.setClickable(true);
			imageView.setTag(localPath);
			imageView.setOnClickListener(new ImageClickListener(this));
		} else {
			if (message.status == EMMessage.Status.FAIL) {
				if (ChatUtils.isNetworkAvailable(activity)) {
					new Thread(new FetchMessageRunnable(this)).start();
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
