/*
 * Tests memos on the memorandum screen: a memo is written, edited through the same editor and
 * swiped away, each change checked in the list and, at the end, in the memorandum table. A second
 * test keeps a notice as a memo and expects tapping that memo to open the notice itself. Going
 * back to the list is mimicked by pausing and resuming its controller, so the list reloads before
 * its rows are read.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.db.MemorandumDao;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;

/** J20 and J21: the memorandum list; writing, editing and swiping away a memo. */
@RunWith(RobolectricTestRunner.class)
public class MemorandumTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/**
	 * Types the text and taps save; a memo with text finishes the editor, while an empty one only
	 * shows a toast, as checked before the first write.
	 */
	private static void write(Activity editor, String text) {
		((EditText) editor.findViewById(R.id.memorandum_add_content)).setText(text);
		editor.findViewById(R.id.action_bar_right_button).performClick();
		assertTrue(editor.isFinishing());
	}

	/**
	 * Pausing and resuming stands in for returning from the editor so the list reloads its memos;
	 * laying it out again lets the new rows be read.
	 */
	private static void back(ActivityController<? extends Activity> list) {
		list.pause().resume();
		CampusScreens.layout(list.get());
	}

	@Test
	public void aMemoIsWrittenEditedAndSwipedAway() throws Exception {
		ActivityController<? extends Activity> memos = CampusScreens.tile(Screens.login(CampusScreens.PARENT).get(),
				R.id.home_memorandum_container);
		ListView list = (ListView) memos.get().findViewById(R.id.memorandum_list);
		Activity editor = CampusScreens.open(memos.get(), R.id.action_bar_right_button).get();
		editor.findViewById(R.id.action_bar_right_button).performClick();
		// Saving with no text shows the empty-content toast and keeps the editor open.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		write(editor, "buy milk");
		back(memos);
		// The rows text is passed as the failure message, so a failed check shows what the list
		// held.
		assertTrue(CampusScreens.rows(list), CampusScreens.rows(list).endsWith("[buy milk]\n"));

		// Tapping a memo reopens the editor filled with its text; saving replaces that memo rather
		// than adding one, so the count stays 1.
		list.performItemClick(list.getChildAt(0), 0, 0);
		editor = CampusScreens.opened(memos.get()).get();
		assertEquals("buy milk", ((EditText) editor.findViewById(R.id.memorandum_add_content)).getText().toString());
		write(editor, "buy milk and bread");
		back(memos);
		assertEquals(1, list.getCount());
		assertTrue(CampusScreens.rows(list).endsWith("[buy milk and bread]\n"));

		long t = SystemClock.uptimeMillis();
		// Ten pixels below the row's top keeps every touch inside the first row.
		int y = list.getChildAt(0).getTop() + 10;
		// A drag from x 400 to x 100 over three events swipes the row left and reveals its last
		// child, the button that deletes the memo from both the list and the database.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y, 0));
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		row.getChildAt(row.getChildCount() - 1).performClick();
		assertEquals(0, list.getCount());
		assertEquals(0, new MemorandumDao(memos.get()).getMemorandums().size());
	}

	@Test
	public void aNoticeKeptAsAMemoOpensAsTheNotice() throws Exception {
		MainActivity main = Screens.login(CampusScreens.PARENT).get();
		Activity notices = CampusScreens.tile(main, R.id.home_notice_container).get();
		ListView list = ((PullToRefreshSwipeListView) notices.findViewById(R.id.pull_to_refresh_swipe_list)).getRefreshableView();
		// Builds the notice's row through the adapter and taps its add-to-memo button, without
		// needing that row to be on screen.
		list.getAdapter().getView(CampusScreens.row(list, "Sports day"), null, list).findViewById(R.id.msg_list_item_notice_add).performClick();
		Activity memos = CampusScreens.tile(main, R.id.home_memorandum_container).get();
		ListView memoList = (ListView) memos.findViewById(R.id.memorandum_list);
		// Clicks by position alone with a null view; the kept memo must open the notice screen,
		// whose title is checked below.
		memoList.performItemClick(null, CampusScreens.row(memoList, "Sports day"), 0);
		Activity notice = CampusScreens.opened(memos).get();
		assertEquals("Sports day", ((TextView) notice.findViewById(R.id.notice_title)).getText().toString());
	}
}
