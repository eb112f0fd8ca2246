/*
 * Loads the current account's students with a request started in onCreate and shows them through
 * an AlbumNameAdapter over the children list. GrowUpChildLoadCallback and GrowUpChildClickListener
 * are each handed this activity. The children list exists from construction, so the adapter always
 * has a list before any result arrives. onDestroy cancels the request only while isRunning reports
 * true, and pause and resume are reported to the statistics agent.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.AlbumNameAdapter;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.k12.request.StudentListLogic;

import java.util.ArrayList;

/**
 * 老师按学生查看成长相册：列出老师的学生，点击进入该学生的成长相册
 */
public class GrowUpChildListActivity extends BaseActivity {

	ArrayList<QueryAlbumChild> children = new ArrayList<QueryAlbumChild>();

	BaseAdapter adapter;

	private StudentListLogic studentRequest;

	/**
	 * Takes a View so it fits a click handler signature; it only finishes the screen.
	 */
	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grow_up_child_list);
		((TextView) findViewById(R.id.tv_title_total)).setText(R.string.grow_up_by_student);

		ListView listView = (ListView) findViewById(R.id.lv_grow_up_children);
		adapter = new AlbumNameAdapter(this, children);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GrowUpChildClickListener(this));

		studentRequest = new StudentListLogic();
		studentRequest.requestStudentList(App.getAccId(), new GrowUpChildLoadCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (studentRequest != null && studentRequest.isRunning()) {
			studentRequest.cancel();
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
