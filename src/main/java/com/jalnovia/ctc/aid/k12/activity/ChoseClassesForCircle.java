/*
 * Lists the classes passed in through the parcelable extra "LIST", reusing the class-list layout
 * with its confirm and cancel buttons hidden. Tapping a class stores its id in App and opens
 * FriendTribeHomeActivity, and this screen stays on the back stack.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.ClassAdapter;
import com.jalnovia.ctc.aid.k12.entity.Classes;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;

public class ChoseClassesForCircle extends FragmentActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private ClassAdapter adapter;
	private ArrayList<Classes> classes = new ArrayList<Classes>();

	/**
	 * 返回点击后的反应
	 * @param view
	 */
	public void back(View view){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classes);
		// This screen reuses the layout shared with the notice class picker, so the selection
		// buttons are hidden.
		findViewById(R.id.caldroid_confirm_btn0).setVisibility(View.GONE);
		findViewById(R.id.caldroid_cancel_btn).setVisibility(View.GONE);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.choseClass);
		listView = (ListView) findViewById(R.id.class_list);
		adapter = new ClassAdapter(this, classes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		ArrayList<Classes> list = this.getIntent().getParcelableArrayListExtra("LIST");
		// The caller must supply "LIST"; addAll on a null list throws NullPointerException.
		classes.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Classes c = (Classes) adapter.getItem(position);
		if (c != null) {
			// The app-wide class id is set before FriendTribeHomeActivity is started, so it is in
			// place when that screen opens.
			App.getInstance().setClassId(c.getClassId());
			startActivity(new Intent(this, FriendTribeHomeActivity.class));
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
