/*
 * Change-password screen that checks the three inputs locally and then sends the change request
 * behind a progress dialog. One ModifyPasswordRequest is created lazily and reused for the
 * activity's life. Its isRunning flag keeps a second click from starting another request while one
 * is in flight. The request result goes to PasswordChangeCallback, which receives this activity
 * and the dialog. onDestroy cancels any request still pending.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ModifyPasswordRequest;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

/**
 * 
 * 修改密码界面
 * 
 *
 */
public class SettingPasswordActivity extends Activity implements View.OnClickListener {
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	ModifyPasswordRequest passwordService;
	
	public void back(View view) {
		finish(); 
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.setting_txt_modify_password);
		findViewById(R.id.btn_manager).setOnClickListener(this);
		
		oldPasswordInput = (EditText) findViewById(R.id.et_old_password);
		newPasswordInput = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_password);
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels an in-flight request when the screen goes away and clears the field, so a later
		// screen starts fresh.
		if (passwordService != null) {
			passwordService.cancel();
			passwordService = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_manager:
				// Checks run in a fixed order and stop at the first failure with a toast: empty
				// old, empty new, empty confirm, wrong old, new too short, new and confirm differ.
				// All inputs are trimmed, so "  abc " is checked as "abc".
				String oldPassword = oldPasswordInput.getText().toString().trim();
				if (TextUtils.isEmpty(oldPassword)) {
					ToastHelper.showShortToast("\u8bf7\u8f93\u5165\u65e7\u5bc6\u7801");
					break;
				}
				String newPassword = newPasswordInput.getText().toString().trim();
				if (TextUtils.isEmpty(newPassword)) {
					ToastHelper.showShortToast("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
					break;
				}
				String confirmPassword = confirmPasswordInput.getText().toString().trim();
				if (TextUtils.isEmpty(confirmPassword)) {
					ToastHelper.showShortToast("\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801");
					break;
				}
				// The old password is compared with the one App holds for the current login, so a
				// wrong old password is rejected before any request is made.
				if (!oldPassword.equals(App.getInstance().getPassword())) {
					ToastHelper.showShortToast("\u65e7\u5bc6\u7801\u4e0d\u6b63\u786e,\u8bf7\u91cd\u65b0\u8f93\u5165");
					break;
				}
				// Length is counted after trimming, so "abcd" (4) is rejected and "abcde" (5)
				// passes.
				if (newPassword.length() < 5){
				    ToastHelper.showShortToast("\u65b0\u5bc6\u7801\u957f\u5ea6\u5e94\u5927\u4e8e4\u4f4d");
				    break;
				}
				if (!newPassword.equals(confirmPassword)) {
					ToastHelper.showShortToast("\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u4e0d\u76f8\u540c,\u8bf7\u91cd\u65b0\u8f93\u5165");
					break;
				}
				// Created once and kept so that isRunning can be checked across clicks.
				if (passwordService == null) {
					passwordService = new ModifyPasswordRequest();
				}
				// While a request is running, a click does nothing, so no second dialog or request
				// is created.
				if (!passwordService.isRunning()) {
				// A new dialog is made for each request and handed to PasswordChangeCallback
				// together with this activity.
				final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new SettingPasswordCancelListener(this));
                progressDialog.setMessage(getResources().getString(R.string.setting_progress_dialog_message));
                progressDialog.show();
                progressDialog.setContentView(R.layout.custom_progress_dialog);
    			// confirmPassword is sent; by this point it has been checked to equal newPassword.
    			passwordService.modifyPassword(confirmPassword, new PasswordChangeCallback(this, progressDialog));
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.StatisticsAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.StatisticsAgent.onResume(this);
	}
	
}
