/*
 * In onCreate, reads the thumbnail dimensions, loads every media-store video into videoList, and
 * creates the image fetcher and grid adapter; onCreateView attaches the adapter along with scroll
 * and layout listeners. Position 0 launches the recorder, and any other position returns that
 * video through returnVideo. A recording comes back as a media-store uri, which is queried for its
 * path and duration before taking the same return path. The listeners and adapter are handed this
 * fragment.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalnovia.ctc.aid.hx.video.util.ImageFetcher;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频：手机里的视频排成网格，第一格是“拍摄”。
 * Picking a video, or recording one, ends the host activity with RESULT_OK and the extras "path"
 * (the video file) and "dur" (its length in milliseconds).
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Used only to tell the recorder's result apart in onActivityResult.
	 */
	private static final int REQUEST_RECORD_VIDEO = 100;

	int thumbSize;
	int thumbSpacing;
	VideoGridAdapter gridAdapter;
	ImageFetcher imageFetcher;
	List<VideoEntity> videoList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		thumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		// Created before loadVideos, so a query that returns no cursor still leaves an empty,
		// non-null list.
		videoList = new ArrayList<VideoEntity>();
		loadVideos();
		imageFetcher = new ImageFetcher(thumbSize);
		gridAdapter = new VideoGridAdapter(this, getActivity());
	}

	/**
	 * Every video the media store knows, newest first.
	 */
	private void loadVideos() {
		// The columns are read by index below, so this order is what the getters rely on: 0 id, 1
		// title, 2 path, 3 duration, 4 size.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
				null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
		if (cursor == null) {
			return;
		}
		// moveToNext starts before the first row, so an empty result skips the loop and only
		// closes the cursor.
		while (cursor.moveToNext()) {
			VideoEntity entity = new VideoEntity();
			entity.ID = cursor.getInt(0);
			entity.title = cursor.getString(1);
			entity.filePath = cursor.getString(2);
			entity.duration = cursor.getInt(3);
			entity.size = (int) cursor.getLong(4);
			videoList.add(entity);
		}
		cursor.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new ImageGridScrollListener(this));
		// The cell height follows the grid's width, known after the first layout.
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this, gridView));
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		imageFetcher.setPauseWork(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the record cell and never reaches getItem; every other position is looked
		// up in the adapter as given.
		if (position == 0) {
			startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD_VIDEO);
			return;
		}
		VideoEntity entity = (VideoEntity) gridAdapter.getItem(position);
		returnVideo(entity.filePath, entity.duration);
	}

	/**
	 * The recorder returns the media store uri of the new video.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, a recording that did not return RESULT_OK, and a missing
		// intent.
		if (requestCode != REQUEST_RECORD_VIDEO || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getParcelableExtra("uri");
		if (uri == null) {
			return;
		}
		Cursor cursor = getActivity().getContentResolver().query(uri,
				new String[] {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
		if (cursor == null) {
			return;
		}
		// The cursor is closed on both branches; an empty result closes it and returns nothing,
		// leaving the picker open.
		if (cursor.moveToFirst()) {
			String path = cursor.getString(0);
			int duration = cursor.getInt(1);
			cursor.close();
			returnVideo(path, duration);
			return;
		}
		cursor.close();
	}

	private void returnVideo(String path, int duration) {
		// The host activity gets RESULT_OK plus the path and duration and is then finished, which
		// delivers that intent to whoever started it for a result.
		getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", path).putExtra("dur", duration));
		getActivity().finish();
	}
}
