/*
 * Tests the login screen against the test server: a good account stores its login name, password,
 * account and child ids, logs into chat and loads contacts before MainActivity starts. Bad or
 * empty input must leave the login screen open with the failure toast.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.easemob.chat.EMChatManager;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.db.ContactDao;

/** J3: logging in on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void freshApp() throws Exception {
		Screens.startServer();
		Screens.freshApp();
		App.ready = false;
	}

	@Test
	public void goodAccountIsSavedLogsIntoChatSyncsContactsAndOpensTheMainScreen() {
		// Logs out of chat first, so the current chat user checked below comes from this login.
		App.hxHelper.logout(null);
		LoginActivity login = Screens.typeAndLogin("13800000002", "123456");
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals("13800000002", App.getLoginName());
		assertEquals("123456", App.getPassword());
		assertEquals("P2001", App.getAccId());
		assertEquals("K3001", App.getChildId());
		assertEquals("u2001", EMChatManager.getInstance().getCurrentUser());
		// the teacher of the child's class and the class group
		assertTrue(App.getInstance().getContacts().containsKey("u1001"));
		assertTrue(App.getInstance().getContacts().containsKey("140000000000001"));
		// Contacts are also written to the local database, read back here through a new
		// ContactDao.
		assertTrue(new ContactDao(App.getInstance()).getContacts().containsKey("u1001"));
	}

	@Test
	public void wrongPasswordOrAnEmptyFieldShowsTheFailureAndStays() {
		// Three cases: wrong password, empty password and empty login name; each gets a fresh
		// login screen.
		for (String[] typed : new String[][] {{"13800000001", "654321"}, {"13800000001", ""}, {"", "123456"}}) {
			// Resets the toast record so the toast checked belongs to this attempt.
			ShadowToast.reset();
			LoginActivity login = Screens.typeAndLogin(typed[0], typed[1]);
			assertNull(shadowOf(login).getNextStartedActivity());
			assertFalse(login.isFinishing());
			assertEquals("登陆服务器失败!", ShadowToast.getTextOfLatestToast());
		}
	}
}
