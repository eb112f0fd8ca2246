/*
 * Drives the notice screens as a teacher: from the home tile to the create screen, then to the
 * class chooser and back, and finally sends a notice. After sending, it logs in as each of two
 * parents to check who received it. Every test starts from Screens.freshApp, and the notices
 * helper resets the app again before each parent's login, so each read of a parent's list runs in
 * that parent's own session. The validation test pins the order of the refusals: missing content
 * is reported before a missing class.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;

/** J18 and J19: a teacher sends a notice to a chosen class; only that class's parents receive it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeCreateTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/**
	 * Resets the app, logs in as the given parent and opens the notice tile. It returns that
	 * parent's list as one string in the CampusScreens.rows format, where each shown text is
	 * bracketed, as the checks at 44 and 61 rely on.
	 */
	private static String notices(String parent) throws Exception {
		Screens.freshApp();
		Activity screen = CampusScreens.tile(Screens.login(parent).get(), R.id.home_notice_container).get();
		return CampusScreens.rows(((PullToRefreshSwipeListView) screen.findViewById(R.id.pull_to_refresh_swipe_list)).getRefreshableView());
	}

	@Test
	public void teacherSendsANoticeToOneClass() throws Exception {
		Activity notices = CampusScreens.tile(Screens.login(CampusScreens.TEACHER).get(), R.id.home_notice_container).get();
		Activity create = CampusScreens.open(notices, R.id.notice_create_button).get();
		Activity choose = CampusScreens.open(create, R.id.choose_class).get();
		ListView classes = (ListView) choose.findViewById(R.id.class_list);
		// The teacher's chooser lists exactly these two classes in this order, so row index 0
		// below is the first class.
		assertEquals("[Sunflower Class]\n[Rainbow Class]\n", CampusScreens.rows(classes));
		// Confirm is pressed before any class is tapped, then row 0 is tapped twice and row 1
		// once, and cancel closes the chooser; the check at 51 pins that the create screen still
		// ends up showing the first class after this sequence.
		choose.findViewById(R.id.caldroid_confirm_btn0).performClick();
		classes.performItemClick(null, 0, 0);
		classes.performItemClick(null, 0, 0);
		classes.performItemClick(null, 1, 0);
		choose.findViewById(R.id.caldroid_cancel_btn).performClick();
		Screens.returnTo(create, choose);
		assertEquals("Sunflower Class", ((TextView) create.findViewById(R.id.selected_class)).getText().toString());

		// System.nanoTime makes the title unique, so the check at 61 can't be passed by a notice
		// left on the server by an earlier run.
		String title = "Open day " + System.nanoTime();
		((EditText) create.findViewById(R.id.title_edit)).setText(title);
		((EditText) create.findViewById(R.id.content_text)).setText("Families are welcome.");
		create.findViewById(R.id.submit_btn).performClick();
		// Lets the submission finish before the success toast and the finishing state are read.
		Screens.settle();
		assertEquals(create.getString(R.string.notice_create_success_hint), ShadowToast.getTextOfLatestToast());
		assertTrue(create.isFinishing());

		// PARENT must be in the chosen class and OTHER_PARENT must not; the second check searches
		// for the bare title, so any row containing it fails the test.
		assertTrue(notices(CampusScreens.PARENT).contains("[" + title + "]"));
		assertFalse(notices(CampusScreens.OTHER_PARENT).contains(title));
	}

	@Test
	public void aNoticeNeedsContentAndAClass() throws Exception {
		Activity notices = CampusScreens.tile(Screens.login(CampusScreens.TEACHER).get(), R.id.home_notice_container).get();
		Activity create = CampusScreens.open(notices, R.id.notice_create_button).get();
		// With every field empty, the content complaint comes first; only after content is typed
		// does the missing class get reported, and the screen stays open throughout.
		create.findViewById(R.id.submit_btn).performClick();
		assertEquals(create.getString(R.string.notice_alert_null_content), ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.content_text)).setText("Families are welcome.");
		create.findViewById(R.id.submit_btn).performClick();
		assertEquals(create.getString(R.string.notice_alert_null_class), ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
	}
}
