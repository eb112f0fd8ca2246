/*
 * Tests the settings screen and the password-change screen against the running test server. The
 * sound switch must update three things together: the icons, the chat library's options and the
 * helper's stored model, and a newly built settings screen must read the saved choice back.
 * Clearing the cache must empty the media folder and close the progress dialog. Password changes
 * are refused on the device until all three fields agree, and an accepted change is undone in a
 * finally block so later runs still log in with the first password.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.jalnovia.ctc.aid.hx.HXSDKHelper;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;

/** J10 the settings (message sound, clear cache), J11 changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void freshApp() throws Exception {
		Screens.startServer();
		Screens.freshApp();
		App.ready = false;
	}

	/**
	 * "On" means the on icon is visible and the off icon INVISIBLE; any other pair counts as off.
	 */
	private static boolean soundShownOn(SettingActivity settings) {
		return settings.findViewById(R.id.iv_sound_on).getVisibility() == View.VISIBLE
				&& settings.findViewById(R.id.iv_sound_off).getVisibility() == View.INVISIBLE;
	}

	/**
	 * Builds a new password screen for each call, types the three fields, presses the button and
	 * waits for any request to finish.
	 */
	private static SettingPasswordActivity change(String old, String typed, String confirm) {
		SettingPasswordActivity activity = Robolectric.setupActivity(SettingPasswordActivity.class);
		((EditText) activity.findViewById(R.id.et_old_password)).setText(old);
		((EditText) activity.findViewById(R.id.et_new_password)).setText(typed);
		((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirm);
		activity.findViewById(R.id.btn_manager).performClick();
		Screens.settle();
		return activity;
	}

	@Test
	public void soundSwitchIsKeptInTheChatOptionsAndModelAndClearCacheEmptiesTheMediaFolder() throws Exception {
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		assertTrue(soundShownOn(settings));
		settings.findViewById(R.id.rl_sound_switch).performClick();
		assertFalse(soundShownOn(settings));
		// One tap turns the sound off in both the chat options and the helper's model; the new
		// SettingActivity at 359 reads that saved state back.
		assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
		assertFalse(HXSDKHelper.getInstance().getModel().getSettingMsgSound());
		assertFalse(soundShownOn(Robolectric.setupActivity(SettingActivity.class)));
		// Tapping again turns both stores back on, which also leaves sound on for later tests.
		settings.findViewById(R.id.rl_sound_switch).performClick();
		assertTrue(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
		assertTrue(HXSDKHelper.getInstance().getModel().getSettingMsgSound());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A file is placed in the media folder so that clearing has something to remove; the
		// folder itself must remain, since listFiles is read from it.
		File media = ImageFileUtils.ensureDirectory(ImageFileUtils.mediaDirectory);
		new FileOutputStream(new File(media, "cached.jpg")).close();
		settings.findViewById(R.id.txt_clear_cache).performClick();
		Screens.settle();
		assertEquals(0, media.listFiles().length);
		assertFalse(settings.progressDialog.isShowing());
		assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChangeIsRefusedLocallyUntilTheFieldsAgree() {
		Screens.typeAndLogin("13800000003", "123456");
		// Each case holds the old, new and confirm text, then the expected toast. The cases cover
		// an empty old field, an empty new field, an empty confirm field, an old password that
		// differs from the one logged in with, a four-character new password, and a confirm that
		// differs in one letter.
		String[][] cases = {
				{"", "abcdef", "abcdef", "\u8bf7\u8f93\u5165\u65e7\u5bc6\u7801"},
				{"123456", "", "", "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801"},
				{"123456", "abcdef", "", "\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801"},
				{"654321", "abcdef", "abcdef", "\u65e7\u5bc6\u7801\u4e0d\u6b63\u786e,\u8bf7\u91cd\u65b0\u8f93\u5165"},
				{"123456", "abcd", "abcd", "\u65b0\u5bc6\u7801\u957f\u5ea6\u5e94\u5927\u4e8e4\u4f4d"},
				{"123456", "abcdef", "abcdeg", "\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u4e0d\u76f8\u540c,\u8bf7\u91cd\u65b0\u8f93\u5165"}};
		for (String[] typed : cases) {
			SettingPasswordActivity activity = change(typed[0], typed[1], typed[2]);
			assertEquals(typed[3], ShadowToast.getTextOfLatestToast());
			// A null passwordService shows that no request was created, so the refusal happened on
			// the device.
			assertNull(activity.passwordService);
			assertFalse(activity.isFinishing());
		}
		assertEquals("123456", App.getPassword());
	}

	@Test
	public void changedPasswordIsSavedAndLogsInAfter() {
		// Takes the main screen that the login started off the queue, so later
		// getNextStartedActivity calls only see new starts.
		shadowOf(Screens.typeAndLogin("13800000003", "123456")).getNextStartedActivity();
		try {
			SettingPasswordActivity activity = change("123456", "abc123", "abc123");
			assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
			assertEquals("abc123", App.getPassword());
			// Clearing App.ready before logging in again with the new password makes the login
			// repeat in full.
			App.ready = false;
			LoginActivity login = Screens.typeAndLogin("13800000003", "abc123");
			assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		} finally {
			Screens.typeAndLogin("13800000003", "abc123");
			change("abc123", "123456", "123456");
		}
	}
}
