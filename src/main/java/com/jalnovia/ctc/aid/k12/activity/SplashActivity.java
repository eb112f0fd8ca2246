/*
 * Launch screen that decides where the app goes, each time it resumes. On first use it opens
 * ViewpageActivity. Without network it shows a toast and stays here. Without stored credentials it
 * opens LoginActivity. Otherwise it logs in with LoginRequest behind a progress dialog, and
 * SplashLoginCallback handles the result. loginChat starts the chat server login, which reports to
 * SplashChatLoginCallback.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.LoginRequest;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.DisplayInfo;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;
import com.easemob.chat.EMChatManager;

/**
 * 
 * 启动界面
 * 
 *
 */
public class SplashActivity extends Activity {

	private String username;
	private String password;

	// 登录聊天服务器
	static void loginChat(SplashActivity activity, String username, String password) {
		EMChatManager.getInstance().login(username, password, new SplashChatLoginCallback(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		DisplayInfo.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.StatisticsAgent.onResume(this);
		if(App.getInstance().isFirstTime()){
			Intent intent=new Intent(this, ViewpageActivity.class);
			startActivity(intent);
			finish();
		} else {
			if (!ChatUtils.isNetworkAvailable(this)) {
				ToastHelper.showDefaultLongToast();
			} else {
				username = App.getInstance().getLoginName();
				password = App.getInstance().getPassword();
				// Only empty strings count as missing credentials; the values come from what App
				// has stored.
				if ("".equals(username) || "".equals(password)) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					LoginRequest loginRequest = new LoginRequest();
					final ProgressDialog progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
					// SplashCancelListener receives this activity and runs if the dialog is
					// cancelled while the login is pending.
					progressDialog.setOnCancelListener(new SplashCancelListener(this));
					progressDialog.setMessage(getResources().getString(R.string.login_strat_login));
					progressDialog.show();
					progressDialog.setContentView(R.layout.custom_progress_dialog);
					loginRequest.login(username, password, new SplashLoginCallback(this, progressDialog));
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the whole process rather than just this screen; every other key returns false,
		// so this method does not consume it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);// 完全退出APP
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.StatisticsAgent.onPause(this);
	}

}
