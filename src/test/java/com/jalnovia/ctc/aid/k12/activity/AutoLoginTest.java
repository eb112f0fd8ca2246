/*
 * Tests the splash start. With a login name and password stored in App, SplashActivity logs in and
 * then finishes, handing over to the next screen. A good account lands on MainActivity with both
 * the server account and the chat user set, and a bad password lands on LoginActivity with a
 * toast. The third test ends the server session by clearing the cookies of the shared HTTP client
 * and blanks the saved password, after which an ordinary screen sends the user to login. Before
 * each test, the server is started, the first-run flag is cleared and App.ready is reset, so every
 * start goes through the full login.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import com.easemob.chat.EMChatManager;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.Screens;

/** J1: the start logs in again with the saved account; an expired session (errNo F5000) with none goes to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

	@Before
	public void freshApp() throws Exception {
		Screens.startServer();
		Screens.freshApp();
		App.clearFirstTime();
		// Reset so the assertions on App.ready see only what this test's start did.
		App.ready = false;
	}

	private static Activity start(String phone, String password) {
		App.setLoginName(phone);
		App.setPassword(password);
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		Screens.settle();
		// The splash must have finished before Screens.next reads the activity it started.
		assertTrue(splash.isFinishing());
		return Screens.next(splash);
	}

	@Test
	public void savedAccountLogsInToServerAndChatAndOpensTheMainScreen() {
		// Logging the chat client out first makes the asserted current chat user come from this
		// start's login rather than an earlier test's.
		App.hxHelper.logout(null);
		Activity next = start("13800000003", "123456");
		assertTrue(next instanceof MainActivity);
		assertTrue(App.ready);
		assertEquals("P2002", App.getAccId());
		assertEquals("u2002", EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void savedAccountThatFailsGoesToTheLoginScreen() {
		Activity next = start("13800000003", "wrong1");
		assertTrue(next instanceof LoginActivity);
		assertFalse(App.ready);
		assertEquals("登陆服务器失败!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expiredSessionWithNoSavedPasswordGoesToTheLoginScreen() throws Exception {
		shadowOf(Screens.typeAndLogin("13800000002", "123456")).getNextStartedActivity();
		// Reaches the private static httpClient by reflection; clearing its cookie store drops the
		// server session, so the next request finds it expired.
		Field client = Class.forName("com.jalnovia.ctc.aid.http.HttpClientFactory").getDeclaredField("httpClient");
		client.setAccessible(true);
		((DefaultHttpClient) client.get(null)).getCookieStore().clear();
		App.setPassword("");
		NoticeActivity notices = Robolectric.setupActivity(NoticeActivity.class);
		Screens.settle();
		assertFalse(App.ready);
		assertTrue(notices.isFinishing());
		assertTrue(Screens.next(notices) instanceof LoginActivity);
	}
}
