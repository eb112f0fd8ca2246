/*
 * Covers the main screen across logins: the side menu, the three tabs, the banners and campus
 * tiles, the web page screen, and the receivers for chat messages, read acks and commands. Most
 * tests log in with Screens.login and then read MainActivity's fields or the start intents
 * Robolectric records, so a tile check only asserts which screen and extras would be launched. The
 * web test calls the WebViewClient and WebChromeClient callbacks by hand, in the order a real page
 * load would.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.special.ResideMenu.MenuItemView;

/** J5 the main screen (side menu, tabs, banners), J6 a banner link, J7 the web page, J12 the campus tiles and the background receivers. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void freshApp() throws Exception {
		Screens.startServer();
		Screens.freshApp();
		App.ready = false;
	}

	/**
	 * Reads the title text of one side menu item.
	 */
	private static String title(MenuItemView item) {
		return ((TextView) item.findViewById(R.id.item_title)).getText().toString();
	}

	/**
	 * Clicks a tile on the campus tab (tab 0) and returns the intent recorded for the next started
	 * activity, or null if the tile started nothing.
	 */
	private static Intent tap(MainActivity main, int tile) {
		Screens.tab(main, 0).findViewById(tile).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Sends a chat message from another account to the one logged in, as the chat server would. */
	private static EMMessage receive(String from, EMMessage message) {
		// Setting the receipt to the current user addresses the message to the logged-in account;
		// callers check badges and notifications only after Screens.settle has run.
		message.setFrom(from);
		message.setReceipt(EMChatManager.getInstance().getCurrentUser());
		EMChatManager.getInstance().sendMessage(message, null);
		Screens.settle();
		return message;
	}

	@Test
	public void mainScreenShowsTheUserInTheSideMenuThreeTabsAndTheBanners() {
		MainActivity main = Screens.login("13800000001").get();
		// the attendance tile opens the side menu, with the user's info in its first item
		Screens.tab(main, 0).findViewById(R.id.home_attendance_container).performClick();
		Screens.settle();
		assertTrue(main.getResideMenu().isOpened());
		List<MenuItemView> items = Screens.views(main.getWindow().getDecorView(), MenuItemView.class, false);
		// Four items: the first carries the user's nickname and login name, the second only shows
		// the coming-soon toast and the third opens SettingActivity.
		assertEquals(4, items.size());
		assertEquals("Teacher Wang", title(items.get(0)));
		assertEquals("13800000001", ((TextView) items.get(0).findViewById(R.id.item_sub_title)).getText().toString());
		assertEquals("Teacher Wang", App.getInstance().getLoginUser().getNickName());
		items.get(1).performClick();
		assertEquals(main.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
		items.get(2).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// Each tab is identified by a view that only that tab's content holds.
		assertNotNull(Screens.tab(main, 1).findViewById(R.id.contacts_tab));
		assertNotNull(Screens.tab(main, 2).findViewById(R.id.badge_container_parent));
		assertNotNull(Screens.tab(main, 0).findViewById(R.id.home_notice_container));

		// the school's two banners replace the default page, one dot each
		assertEquals(2, main.pageViews.size());
		assertEquals(2, main.pageDots.length);
		// Tapping the first banner opens its link in WebViewActivity, with the URL in the "U"
		// extra.
		main.pageViews.get(0).performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("U").endsWith("/Kindergarten/app/page?name=openday"));
	}

	@Test
	public void webPageLoadsWithProgressAndShowsTheErrorPageOnFailure() throws Exception {
		String url = "http://" + HttpRequestTask.SERVER_HOST + "/Kindergarten/app/page?name=event";
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("T", "Calendar").putExtra("U", url)).setup().get();
		ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
		// The activity loads the URL from its "U" extra and shows the "T" extra as its title.
		assertEquals(url, web.getLastLoadedUrl());
		assertEquals("Calendar", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// The shadow WebView loads no real page, so the callbacks are driven directly: page start
		// shows the progress dialog, a received title replaces the title text, and page finish
		// hides the dialog.
		web.getWebViewClient().onPageStarted(activity.webView, url, null);
		assertTrue(activity.progressDialog.isShowing());
		web.getWebChromeClient().onReceivedTitle(activity.webView, "Events");
		assertEquals("Events", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		web.getWebViewClient().onPageFinished(activity.webView, url);
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(View.GONE, activity.errorView.getVisibility());

		// Error code -2 is WebViewClient's host lookup failure; the error swaps in the bundled
		// error.html asset and shows errorView, so that asset must exist.
		web.getWebViewClient().onReceivedError(activity.webView, -2, "unreachable", url);
		assertEquals("file:///android_asset/error.html", web.getLastLoadedUrl());
		assertNotNull(activity.getAssets().open("error.html"));
		assertEquals(View.VISIBLE, activity.errorView.getVisibility());
		// A title arriving after the error, such as a server error page's title, leaves errorView
		// visible.
		web.getWebChromeClient().onReceivedTitle(activity.webView, "HTTP Status 404 - /page");
		assertEquals(View.VISIBLE, activity.errorView.getVisibility());
	}

	@Test
	public void campusTilesOpenTheirScreens() {
		MainActivity main = Screens.login("13800000001").get();
		// For this teacher account the course tile opens AttendanceActivity; the same tile for a
		// parent opens CaldroidSampleActivity, checked at the end.
		assertEquals(AttendanceActivity.class.getName(), tap(main, R.id.home_course_container).getComponent().getClassName());
		Intent calendar = tap(main, R.id.home_calendar_container);
		assertEquals(WebViewActivity.class.getName(), calendar.getComponent().getClassName());
		assertEquals(main.getString(R.string.growup_calendar), calendar.getStringExtra("T"));
		// The calendar and dietary tiles open WebViewActivity on the pages named event and
		// dietary, the calendar URL being App's event URL.
		assertEquals(App.getInstance().getWebUrl().getEventUrl(), calendar.getStringExtra("U"));
		assertTrue(calendar.getStringExtra("U").endsWith("page?name=event"));
		Intent dietary = tap(main, R.id.home_dietary_container);
		assertTrue(dietary.getStringExtra("U").endsWith("page?name=dietary"));
		assertEquals(NoticeActivity.class.getName(), tap(main, R.id.home_notice_container).getComponent().getClassName());
		// Opening notices hides the notice tile's new badge.
		assertEquals(View.INVISIBLE, Screens.tab(main, 0).findViewById(R.id.notice_new_badge).getVisibility());
		assertEquals(MemorandumActivity.class.getName(), tap(main, R.id.home_memorandum_container).getComponent().getClassName());

		MainActivity parent = Screens.login("13800000002").get();
		assertEquals(CaldroidSampleActivity.class.getName(), tap(parent, R.id.home_course_container).getComponent().getClassName());
	}

	@Test
	public void receiversBadgeNewMessagesMarkAcksAndFollowCommands() throws Exception {
		MainActivity main = Screens.login("13800000001").get();
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// a chat message while on the campus tab: the chats badge and a notification
		EMMessage text = EMMessage.createSendMessage(EMMessage.Type.TXT);
		text.addBody(new TextMessageBody("hello " + System.nanoTime()));
		receive("u2001", text);
		// While the campus tab is current, an incoming message shows the chats tab badge and posts
		// notification 1111; switching to the chats tab hides the badge again.
		assertEquals(View.VISIBLE, main.tabIcons.get("TAB_CHATS").getVisibility());
		assertNotNull(shadowOf(notifications).getNotification(1111));
		main.tabHost.setCurrentTab(1);
		assertEquals(View.GONE, main.tabIcons.get("TAB_CHATS").getVisibility());

		// the other side read a message sent from here
		EMMessage sent = EMMessage.createSendMessage(EMMessage.Type.TXT);
		sent.addBody(new TextMessageBody("ack me"));
		sent.setReceipt("u2001");
		EMChatManager.getInstance().sendMessage(sent, null);
		// The ack arrives as an ordered broadcast on the chat manager's ack action, carrying the
		// message id and sender; the receiver marks that message in the conversation with u2001 as
		// acked.
		main.sendOrderedBroadcast(new Intent(EMChatManager.getInstance().getAckMessageBroadcastAction())
				.putExtra("msgid", sent.getMsgId()).putExtra("from", "u2001"), null);
		Screens.settle();
		assertTrue(EMChatManager.getInstance().getConversation("u2001").getMessage(sent.getMsgId()).isAcked);

		// a new-content command puts the dot back on the notice tile
		tap(main, R.id.home_notice_container);
		EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
		cmd.addBody(new CmdMessageBody("newMessage"));
		receive("u2001", cmd);
		assertEquals(View.VISIBLE, Screens.tab(main, 0).findViewById(R.id.notice_new_badge).getVisibility());

		// an update command shows the update notification
		EMMessage update = EMMessage.createSendMessage(EMMessage.Type.CMD);
		update.addBody(new CmdMessageBody("updateMessage"));
		// The update command carries version, description and download URL attributes; receiving
		// it posts notification 2222.
		update.setAttribute("updateVersion", "2.0");
		update.setAttribute("updateContent", "new");
		update.setAttribute("updateURL", "http://" + HttpRequestTask.SERVER_HOST + "/k12.apk");
		receive("u2001", update);
		assertNotNull(shadowOf(notifications).getNotification(2222));
	}

	@Test
	public void sharesTabPollsForNewPostsAndAlbumsAtMostEveryTwoMinutes() {
		MainActivity main = Screens.login("13800000002").get();
		// Last seen post and album ids of "0" make every post and album on the server count as
		// new, so opening the shares tab shows both badges.
		App.setLastCid("0");
		App.setLastAid("0");
		View shares = Screens.tab(main, 2);
		Screens.settle();
		assertEquals(View.VISIBLE, shares.findViewById(R.id.badge_if_parent).getVisibility());
		assertEquals(View.VISIBLE, shares.findViewById(R.id.badge_if_circle).getVisibility());

		// nothing newer now, but the next poll waits two minutes
		App.setLastCid("999999");
		App.setLastAid("999999");
		// Leaving for the campus tab and coming back reopens the shares tab without a new poll, so
		// the badges from the first poll stay visible even though nothing is newer than the huge
		// ids.
		Screens.tab(main, 0);
		Screens.tab(main, 2);
		Screens.settle();
		assertEquals(View.VISIBLE, shares.findViewById(R.id.badge_if_parent).getVisibility());
		assertEquals(View.VISIBLE, shares.findViewById(R.id.badge_if_circle).getVisibility());
	}
}
