/*
 * Collects the post's text and starts an AlbumImageUploadTask with it, showing a progress dialog
 * while the task runs. One GrowUpSendImgClickListener serves the send and back buttons, reaching
 * send and inputMethodManager through this activity. The dialog is built on the first send and
 * reused after that; SendImgCancelListener handles its cancel and SendImgResultCallback the
 * result. onDestroy dismisses the dialog if one was ever made, so it does not outlive the window.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;

/**
 * 发表成长照片：填写内容后，把选中的照片发给选中的小朋友
 */
public class GrowUpSendImgActivity extends BaseActivity {

	InputMethodManager inputMethodManager;

	Dialog dialog;

	private EditText contentEdit;

	/**
	 * Created with the instance, before onCreate; this works because the listener's constructor
	 * only stores the activity.
	 */
	private View.OnClickListener clickListener = new GrowUpSendImgClickListener(this);

	/**
	 * Uploads AlbumImageUploadTask.imagePaths, then posts the album to
	 * AlbumImageUploadTask.albumChildren; SendImgResultCallback closes the dialog and reports.
	 */
	final void send() {
		// Lazy creation means a second send reuses the same dialog and its cancel listener.
		if (dialog == null) {
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new SendImgCancelListener(this));
			progressDialog.setMessage(getString(R.string.progress_loading));
			dialog = progressDialog;
		}
		dialog.show();
		// The text is read once here, so edits made while the task runs do not reach it.
		new AlbumImageUploadTask(contentEdit.getText().toString(), new SendImgResultCallback(this)).execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grow_up_send_img);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contentEdit = (EditText) findViewById(R.id.et_growup_imgsay_content);
		findViewById(R.id.btn_growup_imgsay_send).setOnClickListener(clickListener);
		findViewById(R.id.btn_horizontal_back1).setOnClickListener(clickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
	}

}
