/*
 * Draws 27 index letters stacked evenly down the view and turns touches into list jumps. onDraw
 * and onTouchEvent split the height into the same letters.length equal cells, so a touch selects
 * the letter drawn in that cell. Until setListView is called, touches only change the background.
 * The jump goes through the adapter's SectionIndexer, unwrapping a header/footer wrapper first.
 */
package com.jalnovia.ctc.aid.hx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 通讯录右侧的字母索引条：按住或滑过一个字母，列表跳到以该字母为标题的第一行。
 * The list's adapter gives the sections (SectionIndexer); a letter with no section moves nothing.
 */
public class Sidebar extends View {

	private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#666666"));
		paint.setTextAlign(Paint.Align.CENTER);
		// Converts 12sp to pixels for this screen, so the letters follow the density and the
		// user's font scale.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a bar 540 px tall gives 540 / 27 = 20 px per letter.
		float cellHeight = (float) getHeight() / letters.length;
		float x = getWidth() / 2f;
		// Each letter's baseline sits so that the text is centred in its cell.
		float offset = (cellHeight - paint.descent() - paint.ascent()) / 2;
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(letters[i], x, i * cellHeight + offset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// A pressed bar turns darker grey; the letters stay readable on it.
				setBackgroundColor(Color.parseColor("#40000000"));
				// Uses the same split as onDraw: y = 250 on a 540 px bar gives 250 / 540 × 27 =
				// 12.5, truncated to 12, which is "M". The cast truncates toward zero, so a y
				// slightly above the top still gives 0. A y at or past the bottom gives 27 or more
				// and is skipped.
				int index = (int) (event.getY() / getHeight() * letters.length);
				if (index >= 0 && index < letters.length) {
					scrollToLetter(letters[index]);
				}
				break;
			// Up, cancel and every other action return the bar to a transparent background.
			default:
				setBackgroundColor(Color.TRANSPARENT);
				break;
		}
		// Always consumes the event, so the rest of the gesture keeps coming to this view.
		return true;
	}

	private void scrollToLetter(String letter) {
		if (listView == null) {
			return;
		}
		ListAdapter adapter = listView.getAdapter();
		// A ListView with header or footer views wraps its adapter, and the wrapper itself is not
		// a SectionIndexer.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (!(adapter instanceof SectionIndexer)) {
			return;
		}
		SectionIndexer indexer = (SectionIndexer) adapter;
		Object[] sections = indexer.getSections();
		for (int i = 0; i < sections.length; i++) {
			// Sections are matched with equals against the letter String, so the adapter's
			// sections must be equal Strings, such as "A".
			if (letter.equals(sections[i])) {
				listView.setSelection(indexer.getPositionForSection(i));
				return;
			}
		}
	}
}
