/*
 * Lets the user write a notice and send it to chosen classes. The class chooser starts
 * ChoseClassesActivity, and an OK result turns the shared static ClassListRequest.classes list
 * into semicolon-joined id and name strings that are shown in the label. Submit checks the content
 * and the chosen classes, then hands everything to a lazily created NotificationRequest with a
 * NoticeCreateCallback. The request is kept in a field so onDestroy can cancel it.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.k12.request.ClassListRequest;
import com.jalnovia.ctc.aid.k12.request.NotificationRequest;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

public class NoticeCreateActivity extends FragmentActivity implements View.OnClickListener {
	private TextView classesText;
	private EditText contentEdit;
	private EditText titleEdit;
	/**
	 * Semicolon-separated ids and names of the last selection; both stay empty until the chooser
	 * returns OK with at least one class.
	 */
	private String classIds = "";
	private String classNames = "";
	private NotificationRequest submitter;

	public void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Resetting first makes a new selection replace the old one; an empty list leaves both
			// empty and clears the label.
			classIds = "";
			classNames = "";
			if (ClassListRequest.classes.size() > 0) {
				for (ClassesForNotice classItem : ClassListRequest.classes) {
					classIds += classItem.getClassId() + ";";
					classNames += classItem.getClassName() + ";";
				}
				// Drops the trailing separator, so ids 3 and 7 give "3;7;" and then "3;7"; the
				// size check keeps substring away from an empty string.
				classIds = classIds.substring(0, classIds.length() - 1);
				classNames = classNames.substring(0, classNames.length() - 1);
			}
			classesText.setText(classNames);
		}
	}

	@Override
	public void onClick(View v) {
		String title;
		String content;

		switch (v.getId()) {
		case R.id.choose_class:
			// The request code is not checked on return, so any OK result counts as a class
			// selection.
			startActivityForResult(new Intent(this, ChoseClassesActivity.class), 0);
			break;

		case R.id.submit_btn:
			title = titleEdit.getText().toString().trim();
			content = contentEdit.getText().toString().trim();
			if ("".equals(content)) {
				ToastHelper.showShortResToast(R.string.notice_alert_null_content);
			} else if ("".equals(classesText)) {
				ToastHelper.showShortResToast(R.string.notice_alert_null_class);
			} else {
				if (submitter == null) {
					submitter = new NotificationRequest();
				}
				// Empty ids or names mean no class was chosen, so nothing is sent.
				if ("".equals(classIds) || "".equals(classNames)) {
					ToastHelper.showShortResToast(R.string.notice_alert_null_class);
				} else {
					// The sender name is the login user's nickname, or the login name when no
					// login user is loaded.
					submitter.sendNotification(classIds, classNames, App.getInstance().getAccId(),
							App.getInstance().getLoginUser() == null ? App.getInstance().getLoginName() : App.getInstance().getLoginUser()
									.getNickName(), title, content, new NoticeCreateCallback(this));
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_create);
		findViewById(R.id.submit_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.title_text)).setText(R.string.new_notice_title);
		classesText = ((TextView) findViewById(R.id.selected_class));
		contentEdit = ((EditText) findViewById(R.id.content_text));
		titleEdit = ((EditText) findViewById(R.id.title_edit));
		findViewById(R.id.choose_class).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending send and drops the reference when the screen goes away.
		if (submitter != null) {
			submitter.cancel();
			submitter = null;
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
