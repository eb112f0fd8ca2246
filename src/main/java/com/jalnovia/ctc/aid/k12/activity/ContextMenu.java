/*
 * Shows a pop-up action menu for one chat message. The layout is picked by comparing the "type"
 * extra with EMMessage.Type ordinals. Each action hands the caller's "position" extra back as a
 * result code and closes. A touch that reaches the activity closes it with no result set.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.chat.EMMessage.Type;

public class ContextMenu extends BaseActivity {

	/**
	 * Index of the message in the caller's list, taken from the "position" extra (-1 if absent)
	 * and echoed back unchanged by every action.
	 */
	private int position;

	public void copy(View v) {
		setResult(ChatActivity.RESULT_CODE_COPY, new Intent().putExtra("position", position));
		finish();
	}

	public void delete(View v) {
		setResult(ChatActivity.RESULT_CODE_DELETE, new Intent().putExtra("position", position));
		finish();
	}

	public void download(View v) {
		// Codes 3 to 6 are plain literals, unlike copy and delete, so any caller matching them has
		// to use the same numbers.
		setResult(5, new Intent().putExtra("position", position));
		finish();
	}

	public void forward(View v) {
		setResult(3, new Intent().putExtra("position", position));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra holds an ordinal, so the test depends on the enum's declaration order. With
		// -1, or any type not listed, no layout is set at all.
		int type = getIntent().getIntExtra("type", -1);
		if (type == Type.TXT.ordinal()) {
			setContentView(R.layout.context_text_menu);
		} else if (type == Type.LOCATION.ordinal()) {
			setContentView(R.layout.context_location_menu);
		} else if (type == Type.IMAGE.ordinal()) {
			setContentView(R.layout.context_image_menu);
		} else if (type == Type.VOICE.ordinal()) {
			setContentView(R.layout.context_voice_menu);
		} else if (type == Type.VIDEO.ordinal()) {
			setContentView(R.layout.context_video_menu);
		}
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// finish() runs without setResult, so the caller gets Activity's default RESULT_CANCELED
		// and no position.
		finish();
		return true;
	}

	public void open(View v) {
		setResult(4, new Intent().putExtra("position", position));
		finish();
	}

	public void toCloud(View v) {
		setResult(6, new Intent().putExtra("position", position));
		finish();
	}

}
