/*
 * Teacher entry screen for the tribe with two rows: unsorted items and a per-student list. A
 * single onClick opens the matching screen, and the title action is hidden.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;

public class FriendTribeHomeTeacherActivity extends BaseActivity implements View.OnClickListener{

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Any other view id is ignored, so only the two registered rows start a screen.
		switch(v.getId()){
		case R.id.rl_friend_tribe_teacher_un_sort:
			startActivity(new Intent(this, GrowUpNoSortingActivity.class));
			break;
		case R.id.rl_friend_tribe_teacher_by_student:
			startActivity(new Intent(this, GrowUpChildListActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the keyboard starts hidden and the layout is not resized.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | 
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_friend_tribe_home_teacher);

		// The shared title bar's action view is hidden because this screen uses no action.
		findViewById(R.id.tv_title_action).setVisibility(View.GONE);
		((TextView)findViewById(R.id.tv_title_total)).setText(R.string.friend_tribe_sort_text);
		
		findViewById(R.id.rl_friend_tribe_teacher_un_sort).setOnClickListener(this);
		findViewById(R.id.rl_friend_tribe_teacher_by_student).setOnClickListener(this);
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
