/*
 * Displays one chat image in a zoomable PhotoView. onCreate picks the source: PhotoLoadTask
 * decodes an existing local file while the small progress bar shows. Otherwise
 * ImageDownloadRunnable fetches the remote path on a new thread behind a spinner dialog. With
 * neither source, the default drawable shows. ImageTransferCallback receives the download outcome.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.jalnovia.ctc.aid.hx.widget.photoview.PhotoView;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.chatimage.PhotoLoadTask;
import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;

import java.io.File;
import java.util.HashMap;

/**
 * 查看聊天图片的大图：extra "uri" 是本地图片，否则按 "remotepath" 下载后显示。点击图片关闭页面。
 */
public class ShowBigImage extends BaseActivity {

	ProgressDialog progressDialog;
	PhotoView imageView;
	int defaultImageResId = R.drawable.default_image;
	/** Where a remote image is downloaded to. */
	String localFilePath;
	Bitmap bitmap;
	private ProgressBar loadLocalPb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (PhotoView) findViewById(R.id.image);
		loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);

		Uri uri = getIntent().getParcelableExtra("uri");
		String remotePath = getIntent().getStringExtra("remotepath");
		// The uri is used only while its file is still on disk; otherwise the remote path is
		// tried.
		if (uri != null && new File(uri.getPath()).exists()) {
			new PhotoLoadTask(this, uri.getPath(), imageView, loadLocalPb).execute();
		} else if (remotePath != null) {
			downloadImage(remotePath);
		} else {
			imageView.setImageResource(defaultImageResId);
		}
		imageView.setOnClickListener(new ImageCloseListener(this));
	}

	/**
	 * Downloads on a worker thread with a progress dialog; ImageTransferCallback shows the image,
	 * or the default one on failure.
	 */
	private void downloadImage(String remotePath) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.Download_the_pictures));
		progressDialog.show();
		// Downloads go to a chat_images folder in the app cache. The mkdirs result is ignored,
		// because an existing folder is fine.
		File dir = new File(getCacheDir(), "chat_images");
		dir.mkdirs();
		// The local name is the last segment of the remote path, so two remote images with the
		// same file name share one cache file.
		localFilePath = new File(dir, new File(remotePath).getName()).getAbsolutePath();
		HttpFileManager manager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
		// The empty header map means no share-secret header is sent with this download.
		new Thread(new ImageDownloadRunnable(this, manager, remotePath, new HashMap<String, String>(),
				new ImageTransferCallback(this))).start();
	}

	/**
	 * A downloaded image is shown; the caller is told the image is now here.
	 */
	void onBitmapLoaded() {
		// Without this call the result stays at the default RESULT_CANCELED.
		setResult(RESULT_OK);
	}
}
