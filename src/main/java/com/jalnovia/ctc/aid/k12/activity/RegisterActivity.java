/*
 * Shows the registration layout, closes through back(View), and reports resume and pause to
 * StatisticsAgent; no input is read or sent here.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;

public class RegisterActivity extends FragmentActivity implements View.OnClickListener {

	public void back(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each onResume report is matched by an onPause report for this activity.
	 */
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
