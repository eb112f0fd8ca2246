/*
 * Settings screen that toggles the message notification sound, opens the password change screen
 * and starts cache clearing behind a progress dialog. The sound state is read from the chat SDK's
 * options in onCreate. After that, the visibility of the two icons is what onClick uses as the
 * current state. Each toggle writes the new value both to EMChatManager and to the HXSDKHelper
 * model, so the two stay in step.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.ctc.aid.hx.HXSDKHelper;
import com.jalnovia.ctc.aid.k12.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * 
 * 系统设置界面
 * 
 *
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	/**
	 * Created on the first cache-clear click and reused by later clicks; onDestroy cancels it and
	 * drops the reference.
	 */
	ProgressDialog progressDialog;
	private ImageView soundOnIcon;
	private ImageView soundOffIcon;
    /**
     * Fetched once in onCreate; onClick changes this same object and hands it back through
     * setChatOptions.
     */
    private EMChatOptions chatOptions;
	private RelativeLayout soundToggleRow;
    
	/**
	 * Takes a View so it can serve as a click handler; it only finishes the screen.
	 */
	public void back(View view) {
		finish(); 
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.action_settings);
		
		findViewById(R.id.txt_modify_password).setOnClickListener(this);
		findViewById(R.id.txt_clear_cache).setOnClickListener(this);
		
		chatOptions = EMChatManager.getInstance().getChatOptions();
		
		soundOnIcon = (ImageView) findViewById(R.id.iv_sound_on);
		soundOffIcon = (ImageView) findViewById(R.id.iv_sound_off);
		soundToggleRow = (RelativeLayout) findViewById(R.id.rl_sound_switch);
		soundToggleRow.setOnClickListener(this);
		
		// Exactly one of the two icons is made visible to match the stored setting, since onClick
		// decides the toggle direction from the on-icon's visibility alone.
		if(chatOptions.getNoticedBySound()){
			soundOnIcon.setVisibility(View.VISIBLE);
			soundOffIcon.setVisibility(View.INVISIBLE);
		}else{
			soundOnIcon.setVisibility(View.INVISIBLE);
			soundOffIcon.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel() also fires the SettingCancelListener installed in onClick, so that listener
		// runs when the screen is destroyed with the dialog still present.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sound_switch:
			// A visible on-icon means sound is currently on, so this branch turns it off: it swaps
			// the icons, sets the chat option to false and stores false in the model; the else
			// branch does the reverse.
			if(soundOnIcon.getVisibility() == View.VISIBLE){
				soundOnIcon.setVisibility(View.INVISIBLE);
				soundOffIcon.setVisibility(View.VISIBLE);
				chatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(false);
			}else{
				soundOnIcon.setVisibility(View.VISIBLE);
				soundOffIcon.setVisibility(View.INVISIBLE);
				chatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				HXSDKHelper.getInstance().getModel().setSettingMsgSound(true);
			}
			break;
		case R.id.txt_modify_password:
			startActivity(new Intent(this, SettingPasswordActivity.class));
			break;
		case R.id.txt_clear_cache:
			// The dialog and its cancel listener are set up only once; later clicks just show the
			// existing dialog again.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new SettingCancelListener(this));
				progressDialog.setMessage(getResources().getString(R.string.setting_progress_dialog_message));
			}
			progressDialog.show();
			// Runs after show() so that it replaces the content the dialog installs when it is
			// first shown.
			progressDialog.setContentView(R.layout.custom_progress_dialog);
			// Each click starts a new CacheClearTask, which receives this activity.
			new CacheClearTask(this).execute();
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
