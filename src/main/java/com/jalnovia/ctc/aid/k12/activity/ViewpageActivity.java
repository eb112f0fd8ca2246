/*
 * Shows a three-page introduction in a ViewPager built from inflated layouts. The enter image on
 * the last page clears the first-run flag through App.clearFirstTime, starts MainActivity and
 * finishes this activity, so Back does not return to the introduction. Page changes go to an
 * IntroPageChangeListener that is given this activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;

import java.util.ArrayList;

public class ViewpageActivity extends Activity implements OnClickListener {

	ImageView indicator1;
	ImageView indicator2;
	ImageView indicator3;
	private ImageView enterButton;

	int currentPage = 0;

	private View lastPageView;
	private ViewPager viewPager;

	@Override
	public void onClick(View view) {
		if (view == enterButton) {
			App.clearFirstTime();
			Intent intent = new Intent();
			intent.setClass(ViewpageActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	// 加载可支持滑动的ViewPager
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_viewpage);

		viewPager = (ViewPager) findViewById(R.id.intro_pager);

		indicator1 = (ImageView) findViewById(R.id.indicator1);
		indicator2 = (ImageView) findViewById(R.id.indicator2);
		indicator3 = (ImageView) findViewById(R.id.indicator3);

		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages are inflated without a parent and handed to ViewPagerAdapter in display order. The
		// enter button is looked up inside the last page's view rather than the activity layout.
		View firstPageView = inflater.inflate(R.layout.intro_page1, null);
		View secondPageView = inflater.inflate(R.layout.intro_page2, null);
		lastPageView = inflater.inflate(R.layout.intro_page3, null);

		this.enterButton = (ImageView) this.lastPageView
				.findViewById(R.id.intro_enter);
		this.enterButton.setOnClickListener(this);

		ArrayList<View> pageViews = new ArrayList<View>();

		pageViews.add(firstPageView);
		pageViews.add(secondPageView);
		pageViews.add(lastPageView);

		ViewPagerAdapter viewPageAdapter = new ViewPagerAdapter(this, pageViews);

		viewPager.setAdapter(viewPageAdapter);
		IntroPageChangeListener pageChangeListener = new IntroPageChangeListener();
		pageChangeListener.activity = this;
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Opens MainActivity and finishes, as the enter button does, but without calling
	 * App.clearFirstTime.
	 */
	public void startbutton(View v) {
		Intent intent = new Intent();
		intent.setClass(ViewpageActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
