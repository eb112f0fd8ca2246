/*
 * Shows an attendance list for yesterday, today or tomorrow, chosen with three buttons of which
 * exactly one is selected at a time. Each button click updates the selection and calls
 * loadAttendance. That method reads the selected button to pick a date keyword and a header title,
 * then asks one lazily created AttendanceRequest for the list, passing an AttendanceLoadCallback
 * bound to this activity. Pull-to-refresh events go to an AttendanceRefreshListener, which is also
 * bound to this activity. The request is cancelled and dropped in onDestroy.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.AttendanceAdapter;
import com.jalnovia.ctc.aid.k12.entity.AttendanceMsg;
import com.jalnovia.ctc.aid.k12.request.AttendanceRequest;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;
import com.jalnovia.ctc.aid.k12.widget.SwipeListView;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.OnRefreshListener;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 考勤
 * 
 */
public class AttendanceActivity extends BaseActivity implements View.OnClickListener {

	PullToRefreshSwipeListView listView;
	AttendanceAdapter adapter;
	ArrayList<AttendanceMsg> messages = new ArrayList<AttendanceMsg>();
	private Button yesterdayButton;
	private Button todayButton;
	private Button tomorrowButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);
		emptyView = findViewById(R.id.empty);
		findViewById(R.id.back).setOnClickListener(this);
		yesterdayButton = (Button) findViewById(R.id.yesterday);
		todayButton = (Button) findViewById(R.id.today);
		tomorrowButton = (Button) findViewById(R.id.tomorrow);
		yesterdayButton.setOnClickListener(this);
		todayButton.setOnClickListener(this);
		tomorrowButton.setOnClickListener(this);
		// Today is selected before the first load, so the loadAttendance call at the end of
		// onCreate fetches "today".
		todayButton.setSelected(true);
		listView = (PullToRefreshSwipeListView) findViewById(R.id.list);
		adapter = new AttendanceAdapter(messages);
		listView.setAdapter(adapter);
		ChatUtils.disableOverscroll(listView.getRefreshableView());
		listView.setOnRefreshListener(refreshListener);
		// The placeholder is visible from the start; updateEmptyView hides it once the adapter
		// reports at least one row.
		emptyView.setVisibility(View.VISIBLE);
		loadAttendance();
	}

	View emptyView;

	private AttendanceRequest service;
	/**
	 * Field initializers run before onCreate, so this listener already exists when
	 * setOnRefreshListener is called there.
	 */
	private OnRefreshListener<SwipeListView> refreshListener = new AttendanceRefreshListener(this);

	final void loadAttendance() {
		// 加载考勤数据
		if (service == null) {
			service = new AttendanceRequest();
		}
		// While a request is running the call is ignored, so a button switched during a load
		// changes the selection but starts no second request.
		if (!service.isRunning()) {
			// Defaults used if no button is selected: the "today" keyword and an empty title.
			String date = "today";
			String title = "";
			if(yesterdayButton.isSelected()){
				// The title is formatted from now minus DAY_IN_MILLIS (86,400,000 ms); the
				// tomorrow branch adds the same amount.
				title = DateFormatUtils.formatShortDate(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS);
				date = "yesterday";
			} else if(todayButton.isSelected()){
				title = DateFormatUtils.formatShortDate(System.currentTimeMillis());
				date = "today";
			} else if(tomorrowButton.isSelected()){
				title = DateFormatUtils.formatShortDate(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
				date = "tomorrow";
			}
			adapter.setTitle(title);
			service.getAttendanceList(App.getInstance().getAccId(), date, new AttendanceLoadCallback(this));
		}
	}

	// 列表为空时显示空视图
	final void updateEmptyView() {
		if (adapter.getCount() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each date case leaves exactly one button selected before reloading, which is the state
		// loadAttendance reads.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.yesterday:
			yesterdayButton.setSelected(true);
			todayButton.setSelected(false);
			tomorrowButton.setSelected(false);
			loadAttendance();
			break;
		case R.id.today:
			yesterdayButton.setSelected(false);
			todayButton.setSelected(true);
			tomorrowButton.setSelected(false);
			loadAttendance();
			break;
		case R.id.tomorrow:
			yesterdayButton.setSelected(false);
			todayButton.setSelected(false);
			tomorrowButton.setSelected(true);
			loadAttendance();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The request is stopped and the field is nulled, so a later loadAttendance would build a
		// new one.
		if (service != null) {
			service.cancel();
			service = null;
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
