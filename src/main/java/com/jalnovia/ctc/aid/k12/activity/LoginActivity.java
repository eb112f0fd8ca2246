/*
 * Login screen with phone and password fields, each with a clear icon handed to its text watcher.
 * The login button starts a LoginRequest with the trimmed inputs behind a progress dialog.
 * LoginResultCallback receives this activity and the dialog, loginChatServer signs in to the chat
 * service through ChatLoginCallback, and onLoginFailed only clears App.ready. The LoginRequest is
 * created once and reused: a tap while it runs is ignored, and onDestroy cancels and drops it.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.LoginRequest;
import com.easemob.chat.EMChatManager;

/**
 * 
 * 登录界面
 * 
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	EditText phoneEditText;
	EditText passwordEditText;
	private ImageView phoneClearIcon;
	private ImageView passwordClearIcon;
	private LoginRequest loginRequest = null;

	// 登录聊天服务器
	final void loginChatServer(String username, String password) {
		// The chat sign-in is asynchronous, and ChatLoginCallback, given this activity, receives
		// its outcome.
		EMChatManager.getInstance().login(username, password, new ChatLoginCallback(this));
	}

	/**
	 * 登录失败：服务器或聊天服务器登录失败时调用，可能不在UI线程，所以不操作界面
	 */
	final void onLoginFailed() {
		App.ready = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_phone_clear:
			phoneEditText.setText("");
			break;
		case R.id.iv_password_clear:
			passwordEditText.setText("");
			break;
		case R.id.btn_login:
			// Created lazily on the first tap and kept, so the isRunning check below ignores a
			// second tap while a login is in flight.
			if (loginRequest == null) {
				loginRequest = new LoginRequest();
			}
			if (!loginRequest.isRunning()) {
				final ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new LoginCancelListener(this));
				progressDialog.setMessage(getResources().getString(R.string.login_strat_login));
				progressDialog.show();
				// Comes after show because the dialog's first show installs its standard content,
				// which would replace a layout set earlier.
				progressDialog.setContentView(R.layout.custom_progress_dialog);
				// Both fields are trimmed, so spaces around the phone number or password are never
				// sent.
				loginRequest.login(phoneEditText.getText().toString().trim(), passwordEditText.getText().toString().trim(),
						new LoginResultCallback(this, progressDialog));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// 软键盘弹出时滚动到输入框
		ScrollView scrollView = (ScrollView) findViewById(R.id.login_scroll);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(this, scrollView));
		findViewById(R.id.login_content).setOnClickListener(new LoginClickListener(this));

		phoneEditText = (EditText) findViewById(R.id.et_phone);
		passwordEditText = (EditText) findViewById(R.id.et_password);
		phoneClearIcon = (ImageView) findViewById(R.id.iv_phone_clear);
		passwordClearIcon = (ImageView) findViewById(R.id.iv_password_clear);
		phoneEditText.addTextChangedListener(new PhoneTextWatcher(this, phoneClearIcon));
		passwordEditText.addTextChangedListener(new PasswordTextWatcher(this, passwordClearIcon));
		phoneClearIcon.setOnClickListener(this);
		passwordClearIcon.setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		// 上次登录的账号
		phoneEditText.setText(App.getLoginName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancel runs even when no login is active, and the null reset prevents any later reuse of
		// this request.
		if (loginRequest != null) {
			loginRequest.cancel();
			loginRequest = null;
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
