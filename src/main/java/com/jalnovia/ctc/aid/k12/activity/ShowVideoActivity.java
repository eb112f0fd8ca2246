/*
 * Plays a video message in a VideoView with a MediaController. A local file plays at once.
 * Otherwise DownloadFileTask runs on a new thread with the storage URL, the remote path and an
 * optional share-secret header, and VideoDownloadCallback reports progress, success and failure.
 * playVideo hides the progress bar and starts playback.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 播放视频消息：本地已有文件则直接播放，否则先从 remotepath 下载到 localpath（带 share-secret），
 * 下载进度显示在进度条上，下载完成后播放。
 */
public class ShowVideoActivity extends BaseActivity {

	VideoView videoView;
	ProgressBar progressBar;
	/**
	 * Also read by VideoDownloadCallback, which deletes this file when the download fails.
	 */
	String localPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_video);
		videoView = (VideoView) findViewById(R.id.video_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		videoView.setMediaController(new MediaController(this));

		localPath = getIntent().getStringExtra("localpath");
		String remotePath = getIntent().getStringExtra("remotepath");
		String secret = getIntent().getStringExtra("secret");
		// An absent extra or a missing file falls through to the download.
		if (localPath != null && new File(localPath).exists()) {
			playVideo(this, localPath);
			return;
		}
		Map<String, String> maps = new HashMap<String, String>();
		// TextUtils.isEmpty covers both null and empty, so in either case no header is sent.
		if (!TextUtils.isEmpty(secret)) {
			maps.put("share-secret", secret);
		}
		new Thread(new DownloadFileTask(this, new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl()),
				remotePath, maps, new VideoDownloadCallback(this))).start();
	}

	static void playVideo(ShowVideoActivity activity, String path) {
		activity.progressBar.setVisibility(View.GONE);
		activity.videoView.setVisibility(View.VISIBLE);
		activity.videoView.setVideoPath(path);
		activity.videoView.start();
	}
}
