/*
 * Shows one child's album covers in a ViewPager. onCreate reads the child's account id from extra
 * "ci", then starts a cover request for that id with GrowUpHomeLoadCallback. The covers list,
 * pager adapter, index label and currentPosition are package fields, which the pager adapter, page
 * listener and load callback can use because each is handed this activity. The index label starts
 * hidden, and onDestroy cancels the request only while it still runs.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.AlbumCover;
import com.jalnovia.ctc.aid.k12.request.AlbumCoverRequest;

import java.util.ArrayList;

/**
 * 成长相册首页：一个孩子每学期一张封面，孩子的accId由extra "ci"传入
 */
public class GrowUpHomeActivity extends BaseActivity {

	ArrayList<AlbumCover> covers = new ArrayList<AlbumCover>();

	PagerAdapter pagerAdapter;

	TextView indexView;

	int currentPosition;

	/** 孩子的accId */
	String accId;

	private AlbumCoverRequest coverRequest;

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView; a missing extra leaves accId null, and the cover request
		// then receives null.
		accId = getIntent().getStringExtra("ci");
		setContentView(R.layout.activity_grow_up_home);
		((TextView) findViewById(R.id.tv_title_total)).setText(R.string.album_detail_title);

		indexView = (TextView) findViewById(R.id.tv_grow_up_index);
		indexView.setVisibility(View.GONE);

		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new AlbumCoverPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GrowUpPageChangeListener(this));

		coverRequest = new AlbumCoverRequest();
		coverRequest.getAlbumCover(accId, new GrowUpHomeLoadCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (coverRequest != null && coverRequest.isRunning()) {
			coverRequest.cancel();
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
