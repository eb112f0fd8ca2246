/*
 * Full-screen gallery for the images of one CircleMessage passed as extra "q". It opens at index
 * "c", and a counter and the message text sit below the pager. Paging is handled by the pager
 * adapter and listener, which receive this activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;

public class FdImgDetailActivity extends BaseActivity {
	
	private ViewPager viewPager;
	
	CircleMessage circleMessage;
	
	private TextView messageView;

	TextView indexView;

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras come from the caller. The position defaults to 0, and the message is read
		// before the layout exists.
		circleMessage = getIntent().getParcelableExtra("q");
		final int position = getIntent().getIntExtra("c", 0);
		setContentView(R.layout.image_gallery);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps three pages on each side of the current one alive, so nearby images are not
		// rebuilt while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new ImageDetailPagerAdapter(this));
		viewPager.setCurrentItem(position);
		
		messageView = (TextView)findViewById(R.id.gallery_msg);
		messageView.setText(circleMessage.getCircleMsg());
		
		indexView = (TextView)findViewById(R.id.gallery_no);
		// The counter is 1-based: position 2 in a message with 5 images shows "3/5".
		indexView.setText(new StringBuilder().append(position + 1).append("/")
				.append(circleMessage == null ? 0 : circleMessage.getImgCount()));
		
		// Set after setCurrentItem, so that initial jump is not reported. Later page changes go to
		// the listener, which holds this activity.
		viewPager.setOnPageChangeListener(new ImageDetailPageListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageView.clearAnimation();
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
