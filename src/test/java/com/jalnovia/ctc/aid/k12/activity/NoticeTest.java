/*
 * Checks the parent's side of notices. It reads the list under the home tile and checks that a
 * notice posted straight to the server appears after a pull-down. It also opens a notice to read
 * its title and HTML body, and switches between the unread and all tabs. Opening a notice is what
 * moves it out of the unread tab, so the tab test opens its row first. The last test drops the
 * HTTP session cookies before opening the tile, to show that loading the list still succeeds.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;

/** J16 and J17: a parent's notice list, its tabs and reading a notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/**
	 * The pull-to-refresh widget wraps the real ListView; the rows live in its refreshable view.
	 */
	private static ListView list(Activity screen) {
		return ((PullToRefreshSwipeListView) screen.findViewById(R.id.pull_to_refresh_swipe_list)).getRefreshableView();
	}

	/**
	 * Finds the row by its text and builds that row's view through the adapter, so the click
	 * handler gets a real view. It then returns the activity the click started.
	 */
	private static Activity openRow(Activity screen, String title) {
		ListView list = list(screen);
		int row = CampusScreens.row(list, title);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		return CampusScreens.opened(screen).get();
	}

	@Test
	public void parentSeesTheClassNoticesPullsForNewOnesAndOpensOne() throws Exception {
		Activity screen = CampusScreens.tile(Screens.login(CampusScreens.PARENT).get(), R.id.home_notice_container).get();
		// Parents get no create button; it is made INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.notice_create_button).getVisibility());
		String rows = CampusScreens.rows(list(screen));
		// The whole rows string is passed as the failure message, so a failing run shows what the
		// list held.
		assertTrue(rows, rows.contains("[Sports day][Teacher Wang]") && rows.contains("[Welcome back]"));

		String title = "Picnic " + System.nanoTime();
		// Posts a notice to class C1 directly to the server, bypassing the app. Spaces in the
		// title become '+' for the query string. The open list only learns of this notice through
		// the pull-down below.
		Screens.post("addNewNoti?sendId=T1001&sendName=Teacher%20Wang&rcvId=C1&rcvName=Sunflower%20Class&title="
				+ title.replace(' ', '+') + "&notiMsg=x", "{}");
		// The pull-down triggers a reload, and settle waits for it before the rows are read again.
		CampusScreens.pullDown(screen.findViewById(R.id.pull_to_refresh_swipe_list));
		Screens.settle();
		assertTrue(CampusScreens.rows(list(screen)).contains(title));

		Activity content = openRow(screen, "Sports day");
		assertEquals("Sports day", ((TextView) content.findViewById(R.id.notice_title)).getText().toString());
	}

	@Test
	public void aReadNoticeShowsItsTextAndLeavesTheUnreadTab() throws Exception {
		Activity screen = CampusScreens.tile(Screens.login(CampusScreens.PARENT).get(), R.id.home_notice_container).get();
		Activity content = openRow(screen, "Welcome back");
		// The notice body is loaded into the WebView with loadDataWithBaseURL, so its HTML is read
		// from the shadow and not from a rendered page.
		String html = shadowOf((WebView) content.findViewById(R.id.notice_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("School starts at 8:00."));

		// Opening the notice above marked it read, so the unread tab drops it while the unopened
		// notice stays.
		screen.findViewById(R.id.notice_list_tab_unread).performClick();
		Screens.settle();
		assertFalse(CampusScreens.rows(list(screen)).contains("Welcome back"));
		assertTrue(CampusScreens.rows(list(screen)).contains("Sports day"));
		screen.findViewById(R.id.notice_list_tab_all).performClick();
		Screens.settle();
		assertTrue(CampusScreens.rows(list(screen)).contains("Welcome back"));
	}

	@Test
	public void anExpiredSessionLogsInAgainAndLoadsTheNotices() throws Exception {
		MainActivity main = Screens.login(CampusScreens.PARENT).get();
		// Reaches the HTTP client factory's method through reflection. Clearing the client's
		// cookies discards the logged-in session, so the tile's request must log in again for the
		// rows to load.
		Method client = Class.forName("com.jalnovia.ctc.aid.http.HttpClientFactory").getDeclaredMethod("getHttpClient");
		client.setAccessible(true);
		((DefaultHttpClient) client.invoke(null)).getCookieStore().clear();
		Activity screen = CampusScreens.tile(main, R.id.home_notice_container).get();
		assertTrue(CampusScreens.rows(list(screen)).contains("Sports day"));
	}
}
