/*
 * Pages through images handed in as bitmaps ("m") and file paths ("q"), starting at index "i". The
 * user can mark pages as selected. The pager listener updates the title and calls
 * updateSelectIcon, and the right-hand button calls toggleSelection. finish() always returns the
 * selected page indexes as extra "r" with RESULT_OK, whichever way the screen is closed.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.R;

import java.util.ArrayList;

/**
 * 发说说 - 照片列表
 */
public class FdTbSelectedImgsDetailActivity extends BaseActivity {
	
	ArrayList<String> imagePaths;

	ArrayList<Bitmap> bitmaps;
	
	ViewPager viewPager;
	
	int position;

	int total;
	
	/**
	 * Pager indexes the user marked. It stays null until the first toggle, and a null value is
	 * returned as is.
	 */
	ArrayList<Integer> selectedPositions;
	
	private View.OnClickListener selectClickListener = new SelectedImgsClickListener(this);
	
	ImageView selectIcon;
	
	/**
	 * Shows the icon for the given page's state. A null list counts as nothing selected.
	 */
	void updateSelectIcon(int position){
		selectIcon.setImageResource((selectedPositions != null && selectedPositions.contains(position)) 
				? R.drawable.icon_selected : R.drawable.icon_select);
	}

	/** Adds the page to the selection or removes it if already selected. */
	void toggleSelection(Integer index){
		if(selectedPositions == null){
			selectedPositions = new ArrayList<Integer>();
		}
		if(selectedPositions.contains(index)){
			// index is an Integer, so this calls remove(Object) and drops the value, not the
			// element at that index. Passing an int here would remove by position instead.
			selectedPositions.remove(index);
			selectIcon.setImageResource(R.drawable.icon_select);
		}else{
			selectedPositions.add(index);
			selectIcon.setImageResource(R.drawable.icon_selected);
		}
	}

	public void back(View view) {
		finish();
	}
	
	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("r", selectedPositions);
		setResult(RESULT_OK, data);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bitmaps = getIntent().getParcelableArrayListExtra("m");
		imagePaths = getIntent().getStringArrayListExtra("q");
		position = getIntent().getIntExtra("i", 0);
		// The count covers both sources, for example 2 bitmaps plus 3 paths gives 5 pages.
		total = (bitmaps == null ? 0 : bitmaps.size()) + (imagePaths == null ? 0 : imagePaths.size());
		// Clamps a start index past the end to the last page: index 7 with 5 pages becomes 4.
		position = (position + 1) > total? (total - 1) : position;
		
		setContentView(R.layout.activity_selected_imgs_detail);
		
		TextView titleView = (TextView)findViewById(R.id.tv_title_total);
		titleView.setText(new StringBuilder().append(position + 1).append(" / ").append(total));
		
		selectIcon = (ImageView)findViewById(R.id.btn_right);
		selectIcon.setOnClickListener(selectClickListener);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new SelectedImgsPagerAdapter(this));
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new SelectedImgsPageListener(this, titleView));
		
		updateSelectIcon(position);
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
