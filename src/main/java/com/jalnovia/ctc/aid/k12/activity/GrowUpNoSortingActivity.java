/*
 * Lets a teacher pick photos and students before posting. The selection lives in
 * AlbumImageUploadTask's static imagePaths and albumChildren lists, which onCreate empties. Photo
 * picks arrive in onActivityResult and replace both the local grid list and the static paths.
 * Students come from a request started in onCreate, are shown through an AlbumAdapter over
 * children, and taps on them go to GrowUpNoSortingClickListener. The title action opens
 * GrowUpSendImgActivity, which reads the same static lists, so onResume redraws both adapters and
 * the count.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.AlbumAdapter;
import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;
import com.jalnovia.ctc.aid.k12.request.StudentListLogic;

import java.util.ArrayList;

/**
 * 老师发成长照片：选择照片和小朋友，下一步填写内容并发表。
 * 选中的照片和小朋友保存在AlbumImageUploadTask的静态列表中，发表成功后清空。
 */
public class GrowUpNoSortingActivity extends BaseActivity implements View.OnClickListener {

	/** 从相册选出的照片路径，网格最后一格为添加 */
	ArrayList<String> imagePaths = new ArrayList<String>();

	/** 从相册选出的照片id，再次打开相册时保持选中 */
	private ArrayList<String> photoIds;

	/** 老师的学生 */
	ArrayList<QueryAlbumChild> children = new ArrayList<QueryAlbumChild>();

	BaseAdapter adapter;

	private BaseAdapter imageAdapter;

	TextView countView;

	private StudentListLogic studentRequest;

	public void back(View view) {
		finish();
	}

	/**
	 * The add cell opens the album picker for up to 40 photos.
	 */
	final void onLastItemClicked() {
		Intent intent = new Intent();
		intent.putExtra("b", true);
		intent.putExtra("r", getString(R.string.picker_done));
		// Passes the ids from the last pick, or null before any pick has returned.
		intent.putExtra("d", photoIds);
		intent.putExtra("m", 40);
		intent.setClass(getApplicationContext(), ShowPhotoActivity.class);
		// Request code 10001 is the value onActivityResult checks, so changing one needs the
		// other.
		startActivityForResult(intent, 10001);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_action:
			startActivity(new Intent(this, GrowUpSendImgActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 10001 with a data intent is handled; the result code is not checked, so any
		// returned intent replaces the selection.
		if (requestCode != 10001 || data == null) {
			return;
		}
		// The picked photos replace the grid and all start selected; a tap deselects one.
		ArrayList<String> paths = data.getStringArrayListExtra("z");
		// photoIds is overwritten even with null, so the next picker launch starts from this
		// pick's ids.
		photoIds = data.getStringArrayListExtra("d");
		imagePaths.clear();
		// A missing "z" list leaves the grid empty, and the shared paths below are emptied too.
		if (paths != null) {
			imagePaths.addAll(paths);
		}
		// The static list is cleared and refilled in place rather than reassigned, so every holder
		// of that same list object sees the new paths.
		AlbumImageUploadTask.imagePaths.clear();
		AlbumImageUploadTask.imagePaths.addAll(imagePaths);
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new screen starts a new selection.
		AlbumImageUploadTask.imagePaths.clear();
		AlbumImageUploadTask.albumChildren.clear();

		setContentView(R.layout.activity_grow_up_no_sorting);
		((TextView) findViewById(R.id.tv_title_total)).setText(R.string.grow_up_unsorted);
		findViewById(R.id.tv_title_action).setOnClickListener(this);

		GridView gridView = (GridView) findViewById(R.id.gv_grow_up_images);
		imageAdapter = new GrowUpImageAdapter(this);
		gridView.setAdapter(imageAdapter);

		countView = (TextView) findViewById(R.id.tv_grow_up_count);
		ListView listView = (ListView) findViewById(R.id.lv_grow_up_children);
		adapter = new AlbumAdapter(this, children);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GrowUpNoSortingClickListener(this));

		studentRequest = new StudentListLogic();
		studentRequest.requestStudentList(App.getAccId(), new GrowUpNoSortingCallback(this));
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
		// A successful post clears the shared selection, so the marks and the count are redrawn.
		imageAdapter.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
		// The count is albumChildren.size() as the format argument; with three children chosen it
		// formats with 3, and after a successful post it shows 0.
		countView.setText(getString(R.string.choice_child, AlbumImageUploadTask.albumChildren.size()));
	}

}
