/*
 * Full-screen pager over the photo ids passed in "q", where the user toggles the current photo's
 * selection. Each id is resolved to a file path through MediaStore in onCreate.
 * DetailPagerAdapter, DetailPageChangeListener and DetailClickListener all receive this activity
 * and work on its fields. finish always returns the selection under "r" with RESULT_OK. Other
 * extras: "i" start index, "r" initial selection, "b" multi-select, "m" limit.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

import java.util.ArrayList;

/**
 * 
 * 图片预览界面
 * 
 *
 */
public class ShowPhotoDetailActivity extends BaseActivity {

	/**
	 * Static and overwritten from the "m" extra in every onCreate, so all instances share the
	 * latest value.
	 */
	static int maxSelection = 40;
	ViewPager pager;
	int position;
	ArrayList<String> selectedPaths;
	ImageView selectIcon;
	boolean multiSelect = false;
	ArrayList<String> photoIds;
	ArrayList<String> paths;
	private ContentResolver contentResolver;
	
	private View.OnClickListener clickListener = new DetailClickListener(this);
	
	public void back(View view) {
		finish(); 
	}

	/**
	 * Every finish, including the one from back(), reports selectedPaths under "r" with RESULT_OK,
	 * even when the list is null.
	 */
	@Override
    public void finish() {
    	Intent data = new Intent();
    	data.putStringArrayListExtra("r", selectedPaths);
    	setResult(RESULT_OK, data);
    	super.finish();
    }
	
	// 切换当前图片的选中状态
	static void toggleCurrentSelection(ShowPhotoDetailActivity activity) {
		if (activity.paths != null) {
			if (activity.selectedPaths == null) {
				activity.selectedPaths = new ArrayList<String>();
			}
			int currentItem = activity.pager.getCurrentItem();
			String id = activity.photoIds.get(currentItem);
			if (activity.selectedPaths.contains(id)) {
				activity.selectedPaths.remove(id);
				activity.selectIcon.setImageResource(R.drawable.btn_unselected);
			} else {
				if (activity.multiSelect) {
					if (activity.selectedPaths.size() >= maxSelection) {
						return;
					}
				} else {
					activity.selectedPaths.clear();
				}
				activity.selectedPaths.add(id);
				activity.selectIcon.setImageResource(R.drawable.btn_selected);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().getStringExtra("f");
		position = getIntent().getIntExtra("i", 0);
		selectedPaths = getIntent().getStringArrayListExtra("r");
		multiSelect = getIntent().getBooleanExtra("b", false);
		photoIds = getIntent().getStringArrayListExtra("q");
		maxSelection = getIntent().getIntExtra("m",40);
		
		ArrayList<String> ids = photoIds;
		if(contentResolver == null){
    		contentResolver = getContentResolver();
    	}
		paths = new ArrayList<String>();
		String[] projection = {MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.DATA};
		// One query per id. An id with no matching row adds no path, so paths can end up shorter
		// than photoIds.
		for(String id:ids){
			Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=?", new String[]{id}, null);
			if(cursor != null && cursor.moveToFirst()){
				int photoPathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				String uri = cursor.getString(photoPathIndex);
				paths.add(uri);
			}
			if(cursor != null){
				cursor.close();
			}
		}
		// Clamps the start index to the last path: with 3 paths, a requested index 5 becomes 2,
		// while index 1 stays 1.
		position = position + 1 > paths.size() ? paths.size() -1 : position;
		setContentView(R.layout.activity_photo_detail);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		
		// Shown 1-based, e.g. index 2 of 3 paths reads "3 / 3".
		titleTextView.setText((position+1)+" / " +(paths == null ? 0 : paths.size() ));
		selectIcon = (ImageView) findViewById(R.id.btn_right);
		selectIcon.setOnClickListener(clickListener);
		pager = (ViewPager) findViewById(R.id.vp_photos);
		// Keeps up to three pages on each side of the current one alive.
		pager.setOffscreenPageLimit(3);
		
		DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(this);
		
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(position);
		// The listener is attached after setCurrentItem, so the initial page change is not
		// reported to it; updateSelectIcon sets the icon for the start page instead.
		pager.setOnPageChangeListener(new DetailPageChangeListener(this, titleTextView));
		updateSelectIcon(position);
	}

	/**
	 * Shows the selected icon when the id at this index is in selectedPaths; with photoIds null,
	 * the lookup key is null.
	 */
	void updateSelectIcon(int position) {
		String pos = photoIds == null? null : photoIds.get(position);
		selectIcon.setImageResource(selectedPaths != null && selectedPaths.contains(pos)?
								  R.drawable.btn_selected : R.drawable.btn_unselected);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.StatisticsAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.StatisticsAgent.onResume(this);
	}
	
}
