/*
 * Checks the teacher's attendance screen against leaves sent to the shared test server. Two leaves
 * for child K3001 are posted first, one for today and one for yesterday, and each gets a reason
 * made unique with System.nanoTime() so rows left by earlier runs can't match. The test then logs
 * in as the teacher and opens the attendance tile, and reads rows through CampusScreens. It
 * expects today's leave alone, then only yesterday's after the yesterday button, then a newly
 * posted leave once the list is pulled down. Last, it rebinds a recycled row view to check that
 * the day label is cleared.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;

/** J13: the teacher's list of the children's leaves for a day. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/** A leave of Li Xiaoming (K3001, class C1) for the day `days` from today, sent as the parent's phone would. */
	private static String leave(int days) throws Exception {
		String reason = "leave " + System.nanoTime();
		// DAY_IN_MILLIS is a long, so days * DAY_IN_MILLIS is computed in long; days = -1 moves
		// the clock back one day and formats it as yyyyMMdd.
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * DateUtils.DAY_IN_MILLIS));
		Screens.post("addAttendance", "{\"schoolId\":\"S1\",\"classId\":\"C1\",\"accId\":\"K3001\",\"msg\":\"" + reason
				+ "\",\"dateList\":[{\"date\":\"" + date + "\"}]}");
		return reason;
	}

	@Test
	public void teacherSeesTodaysLeavesThenYesterdaysAndPullsForNewOnes() throws Exception {
		String today = leave(0);
		String yesterday = leave(-1);
		AttendanceActivity screen = (AttendanceActivity) CampusScreens.tile(Screens.login(CampusScreens.TEACHER).get(),
				R.id.home_course_container).get();
		PullToRefreshSwipeListView pull = (PullToRefreshSwipeListView) screen.findViewById(R.id.list);
		ListView list = pull.getRefreshableView();
		// rows() and row() walk the same adapter, headers included, so the index row() returns
		// picks the matching line out of the split rows() text.
		String row = CampusScreens.rows(list).split("\n")[CampusScreens.row(list, today)];
		assertTrue(row, row.contains("[Sunflower Class]") && row.contains("[Li Xiaoming]"));
		assertFalse(CampusScreens.rows(list).contains(yesterday));
		assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());

		screen.findViewById(R.id.yesterday).performClick();
		Screens.settle();
		assertTrue(CampusScreens.rows(list).contains(yesterday));
		assertFalse(CampusScreens.rows(list).contains(today));

		// Posted after the list has loaded, so it only shows up if the pull-down really fetches
		// the list again.
		String later = leave(-1);
		CampusScreens.pullDown(pull);
		Screens.settle();
		assertTrue(CampusScreens.rows(list).contains(later));

		// Only the first row shows the day, also when its row view is reused further down.
		Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Positions 0 and 1 here belong to the wrapped adapter, so header views of the
		// pull-to-refresh list don't shift them; a null convertView makes a fresh view for
		// position 0.
		View first = rows.getView(0, null, list);
		TextView day = (TextView) first.findViewById(R.id.list_text_time_view);
		assertFalse(day.getText().toString().isEmpty());
		rows.getView(1, first, list);
		assertEquals("", day.getText().toString());
	}
}
