/*
 * Grid picker over the device's images. loadPhotos reads every image id and path from MediaStore
 * into PhotoGridAdapter's list, and pathsForIds maps chosen ids back to paths. The adapter and the
 * click listeners all get this activity and work from its fields, mainly selectedPaths,
 * maxSelection and isMultiSelect. The preview screen reports back through request 1000 with an "r"
 * list that replaces the selection and refreshes the count on the confirm button. Extras: "r"
 * title, "b" multi-select, "d" initial selection, "m" limit.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 图片列表界面
 * 
 *
 */
public class ShowPhotoActivity extends BaseActivity{

	/**
	 * Static, so the limit from the latest intent's "m" extra (default 40) is shared by all
	 * instances.
	 */
	static int maxSelection = 40;
	boolean isMultiSelect = false;
	private GridView photoGrid;
	ArrayList<String> photoIds;
	PhotoGridAdapter photoAdapter;
	private ContentResolver contentResolver;
	private Button previewButton;//预览按钮
	Button confirmButton;//确定按钮
	
	String title;
	
	ArrayList<String> selectedPaths;
	
	int selectionCount;
	
	// 根据图片id取出对应的图片路径
	static ArrayList<String> pathsForIds(ShowPhotoActivity activity, ArrayList<String> ids) {
		if (ids != null && ids.size() != 0) {
			ArrayList<String> paths = new ArrayList<String>();
			for (String id : ids) {
				for (HashMap<String, String> photoInfo : activity.photoAdapter.photos) {
					if (id.equals(photoInfo.get("id"))) {
						paths.add(photoInfo.get("p"));
					}
				}
			}
			return paths;
		}
		return null;
	}
	
	private void loadPhotos() {
		ArrayList<HashMap<String, String>> photos = new ArrayList<HashMap<String,String>>();
		// Rebuilt on every load; it holds the same ids as the adapter's maps, in cursor order.
		photoIds = new ArrayList<String>();
		String[] projection = {MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.DATA};
		contentResolver = getContentResolver();
		Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		// Each row becomes a map with "id" (the numeric id as text) and "p" (the DATA path). If
		// the cursor is null or has no rows, the adapter gets an empty list.
		if(cursor != null && cursor.moveToFirst()){
			int photoIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
			int photoPathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			int photoId = 0;
			String uri = null;
			do{
				photoId = cursor.getInt(photoIdIndex);
				uri = cursor.getString(photoPathIndex);
				HashMap<String, String> photoInfo = new HashMap<String, String>();
				photoInfo.put("id", photoId+"");
				photoInfo.put("p", uri);
				photoIds.add(photoId+"");
				photos.add(photoInfo);
			}while(cursor.moveToNext());
		}
		if(cursor != null){
			cursor.close();
		}
		// The adapter must already exist; onCreate creates it before calling this method.
		photoAdapter.photos = photos;
		photoAdapter.notifyDataSetChanged();
	}
	
	private View.OnClickListener clickListener = new PhotoActivityClickListener(this);
	
	public void back(View view) {
		finish(); 
	}
	

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch(requestCode){
    	case 1000:
    		// Only request 1000 is handled. The returned list replaces the selection, and the grid
    		// is invalidated so every cell redraws. The label becomes the title plus the count,
    		// e.g. title "OK" with 3 entries gives "OK(3)", or "OK(0)" when the list is null.
    		selectedPaths = data.getStringArrayListExtra("r");
    		photoAdapter.notifyDataSetInvalidated();
    		confirmButton.setText(title+"("+(selectedPaths == null? "0":selectedPaths.size())+")");
    		break;
    	default:
    	}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("r");
		isMultiSelect = getIntent().getBooleanExtra("b",false);
		// May be null when the caller passes no selection; the button label then shows 0.
		selectedPaths = getIntent().getStringArrayListExtra("d");
		maxSelection = getIntent().getIntExtra("m",40);
		setContentView(R.layout.activity_new_photo);
		// Hides the shared layout's btn_manager view on this screen.
		findViewById(R.id.btn_manager).setVisibility(View.GONE);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.attach_btn_choose_picture);
		photoGrid = (GridView) findViewById(R.id.grid_show_photo);
		previewButton = (Button) findViewById(R.id.btn_preview);
		previewButton.setOnClickListener(clickListener);
		confirmButton = (Button) findViewById(R.id.btn_done);
		confirmButton.setText(title+"("+(selectedPaths == null? "0" : selectedPaths.size())+")");
		confirmButton.setOnClickListener(clickListener);

		photoAdapter = new PhotoGridAdapter(this);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

		loadPhotos();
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
