/*
 * Shows one album's posts in a pull-to-refresh list. The titles, circle id, start id and an
 * AlbumMessage come from the launching intent. loadData issues the album request, and
 * UserDetailLoadCallback receives the result with a flag telling a fresh load from a later page.
 * Pulling from the top goes through UserDetailPullListener, and item clicks through
 * AlbumItemClickListener; both hold this activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.AlbumMessageAdapter;
import com.jalnovia.ctc.aid.k12.adapter.AlbumItemListener;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;
import com.jalnovia.ctc.aid.k12.request.AlbumListRequest;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullRefreshListener;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshListView;

public class FdTbUserDetailActivity extends BaseActivity {
	
	PullToRefreshListView listView;
	
	AlbumMessageAdapter adapter;

	private AlbumListRequest requester;

	AlbumMessage albumMessage;

	/**
	 * These empty defaults are replaced in onCreate by the intent extras, which are null when
	 * missing.
	 */
	private String title = "", subtitle = "", circleId = "";
	
	/**
	 * Post id to load from. The "s1" extra overwrites it, and it is the first argument of the
	 * initial loadData call.
	 */
	String startId = "0";
	
	private AlbumItemListener albumCallback = new AlbumItemClickListener(this);
	
	private PullRefreshListener<ListView> refreshListener = new UserDetailPullListener(this);

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fdtb_user_detail);
		title = getIntent().getStringExtra("t1");
		subtitle = getIntent().getStringExtra("t2");
		circleId = getIntent().getStringExtra("ci");
		startId = getIntent().getStringExtra("s1");
		albumMessage = getIntent().getParcelableExtra("AM");
		((TextView)findViewById(R.id.tv_title_total)).setText(title);
		((TextView)findViewById(R.id.tv_user_detail_title)).setText(subtitle);
		
		listView = (PullToRefreshListView) findViewById(R.id.sv_friend_tribe);
		// Only pulling from the top is enabled, even though labels for the end indicator are set
		// below.
		listView.setMode(PullMode.PULL_FROM_START);
		listView.setOnRefreshListener(refreshListener);
		
		adapter = new AlbumMessageAdapter(this, albumCallback);
		listView.setAdapter(adapter);

		// Each getLoadingLayoutProxy call picks the indicators by two flags: (true, false) for the
		// top one and (false, true) for the bottom one.
		listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_more_label));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_loading_label));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_no_more_label));
		// The first load is marked fresh so the callback can handle it as a reload rather than an
		// appended page.
		loadData(startId, true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
	
	/**
	 * The request object is created once and reused. A call made while it is running is dropped,
	 * not queued, so a pull during a load adds nothing. Each page asks for "8" posts, and the
	 * callback carries the fresh flag.
	 */
	final void loadData(String lastPostId, boolean fresh) {
		if(requester == null){
			requester = new AlbumListRequest();
		}
		if(!requester.isRunning()){
			requester.getAlbumList(circleId, lastPostId, "8", new UserDetailLoadCallback(this, fresh));
		}
	}
	
}
