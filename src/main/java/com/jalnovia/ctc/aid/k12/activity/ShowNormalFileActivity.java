/*
 * Shows a progress bar while a chat file attachment is fetched. The FileMessageBody is read from
 * the "msgbody" extra, and its local path is kept as the target file. FileDownloadRunnable then
 * runs on a new thread with this activity, the body and a header map.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.chat.FileMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Show normal file activity
 * 
 */
public class ShowNormalFileActivity extends BaseActivity {

	ProgressBar progressBar;
	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		FileMessageBody messageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(messageBody.getLocalUrl());
		Map<String, String> maps = new HashMap<String, String>();
		// The share-secret entry is added only when the body has a non-empty secret; otherwise the
		// map is passed empty.
		if (!TextUtils.isEmpty(messageBody.getSecret())) {
			maps.put("share-secret", messageBody.getSecret());
		}
		new Thread(new FileDownloadRunnable(this, messageBody, maps)).start();

	}

}
