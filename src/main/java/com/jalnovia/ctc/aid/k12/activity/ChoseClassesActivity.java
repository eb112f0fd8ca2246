/*
 * Lets the user choose classes for a notice. It loads the class list through
 * ClassListRequest.requestClasses using the account and school ids, behind a progress dialog
 * handed to ChoseClassesQueryCallback. The selection lives in the static list
 * ClassListRequest.classes rather than in this activity. Tapping a row toggles that row's
 * membership, and the confirm button replaces the selection with every loaded class. After each
 * change the adapter is refreshed.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.ClassNoticeAdapter;
import com.jalnovia.ctc.aid.k12.entity.ClassesForNotice;
import com.jalnovia.ctc.aid.k12.request.ClassListRequest;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;

public class ChoseClassesActivity extends FragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ClassListRequest classRequest;
	private ListView listView;
	ClassNoticeAdapter adapter;
	ArrayList<ClassesForNotice> classes = new ArrayList<ClassesForNotice>();

	/**
	 * 返回点击后的反应
	 * @param view
	 */
	public void back(View view){
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.caldroid_confirm_btn0:
			// If nothing has loaded, confirm does nothing; otherwise, for example, 1 of 3 loaded
			// classes selected becomes all 3.
			if (classes != null && classes.size() > 0) {
				ClassListRequest.classes.clear();
				ClassListRequest.classes.addAll(classes);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.caldroid_cancel_btn:
			// Returns RESULT_OK with no data; the selection stays in ClassListRequest.classes.
			this.setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classes);
		findViewById(R.id.caldroid_confirm_btn0).setOnClickListener(this);
		findViewById(R.id.caldroid_cancel_btn).setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.choseClass);
		listView = (ListView) findViewById(R.id.class_list);
		adapter = new ClassNoticeAdapter(this, classes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		ProgressDialog pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		// If the user cancels the loading dialog, ChoseClassesCancelListener handles it.
		pd.setOnCancelListener(new ChoseClassesCancelListener(this));
		pd.setMessage(getResources().getString(R.string.loadingWidthPoint));
		pd.show();
		pd.setContentView(R.layout.progress_dialog);
		if (this.classRequest == null) {
			this.classRequest = new ClassListRequest();
		}
		this.classRequest.requestClasses(App.getInstance().getAccId(), App.getInstance().getSchoolId(), new ChoseClassesQueryCallback(this, pd));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ClassesForNotice c = (ClassesForNotice) adapter.getItem(position);
		if (c != null) {
			// Membership relies on ClassesForNotice.equals: a first tap adds the class and a
			// second tap on the same class removes it.
			if (ClassListRequest.classes.contains(c)) {
				ClassListRequest.classes.remove(c);
			} else {
				ClassListRequest.classes.add(c);
			}
			adapter.notifyDataSetChanged();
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
