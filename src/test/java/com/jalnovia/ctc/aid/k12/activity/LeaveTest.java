/*
 * Tests the leave request flow: a parent picks days on the calendar, the next button opens
 * CaldroidTxtActivity with the picked days, and the reason submitted there appears on the
 * teacher's list. Days are tapped by finding clickable TextViews by their text, so the tests
 * depend on today's day number and the current month.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;

/** J14 and J15: a parent picks the days of a leave on the calendar, gives the reason and sends it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

	/**
	 * Today's date in the yyyyMMdd form the screen shows and passes on; computed once, when the
	 * class loads.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/** The calendar's clickable view showing the text (a day number, or a month arrow). */
	private static View cell(View view, String text) {
		// Searches every TextView under the view and keeps only exact text matches with a click
		// listener, so plain labels with the same number are skipped; returns null when none
		// match, and callers click the result directly.
		for (TextView found : Screens.views(view, TextView.class, false)) {
			if (text.equals(found.getText().toString()) && found.hasOnClickListeners()) {
				return found;
			}
		}
		return null;
	}

	private static void tapToday(Activity screen) {
		// Taps today's day number in the shown month; a second tap unselects the same day again.
		cell(screen.findViewById(R.id.calendar1), String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))).performClick();
	}

	@Test
	public void todayTogglesPastDaysAreIgnoredAndNextCarriesTheDays() throws Exception {
		Activity screen = CampusScreens.tile(Screens.login(CampusScreens.PARENT).get(), R.id.home_course_container).get();
		View next = screen.findViewById(R.id.caldroid_confirm_btn);
		View calendar = screen.findViewById(R.id.calendar1);
		assertFalse(next.isEnabled());
		tapToday(screen);
		assertTrue(next.isEnabled());
		tapToday(screen);
		assertFalse(next.isEnabled());

		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		// "<" moves the calendar to the previous month, so the current month's label no longer
		// appears on screen.
		cell(calendar, "<").performClick();
		assertFalse(Screens.describe(screen).contains(month));
		// Day 1 of the previous month is in the past; tapping it selects nothing, so next stays
		// disabled.
		cell(calendar, "1").performClick();
		assertFalse(next.isEnabled());
		// Tapping the title brings the calendar back to the current month.
		screen.findViewById(R.id.title).performClick();
		assertTrue(Screens.describe(screen).contains(month));

		tapToday(screen);
		// This button writes the picked days into the receiver field in yyyyMMdd form.
		screen.findViewById(R.id.date_selection_btn).performClick();
		assertEquals(TODAY, ((TextView) screen.findViewById(R.id.receiver)).getText().toString());
		next.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(CaldroidTxtActivity.class.getName(), intent.getComponent().getClassName());
		// The picked days travel as the "ARRAY" string list extra; one tap on today gives a
		// one-element list.
		assertEquals(Arrays.asList(TODAY), intent.getStringArrayListExtra("ARRAY"));
	}

	@Test
	public void theSentLeaveIsOnTheTeachersListForThatDay() throws Exception {
		Activity calendar = CampusScreens.tile(Screens.login(CampusScreens.PARENT).get(), R.id.home_course_container).get();
		tapToday(calendar);
		Activity screen = CampusScreens.open(calendar, R.id.caldroid_confirm_btn).get();
		// The nano time makes the reason unique, so the teacher's list can be searched for this
		// request alone.
		String reason = "fever " + System.nanoTime();
		((EditText) screen.findViewById(R.id.caldroid_text_content)).setText(reason);
		screen.findViewById(R.id.caldroid_confirm_btn0).performClick();
		Screens.settle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// Resets the app so the teacher logs in without the parent's session.
		Screens.freshApp();
		Activity list = CampusScreens.tile(Screens.login(CampusScreens.TEACHER).get(), R.id.home_course_container).get();
		ListView rows = ((PullToRefreshSwipeListView) list.findViewById(R.id.list)).getRefreshableView();
		// Teacher rows read as the child's name and then the reason, each in brackets.
		assertTrue(CampusScreens.rows(rows).contains("[Li Xiaoming][" + reason + "]"));
	}
}
