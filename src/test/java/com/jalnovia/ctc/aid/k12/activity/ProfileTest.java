/*
 * Covers the profile screen in both its modes. The user's own profile comes from the menu item and
 * shows logout but no contact buttons. Another person's profile shows chat and call buttons but no
 * logout. The avatar test walks the whole exchange: the gallery pick, the crop result, the upload
 * to the test server, and back to the menu icon. Each result is fed to the screen through
 * shadowOf(...).receiveResult in the order the screen asks for it. The crop step is answered
 * twice, first without and then with a bitmap.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.special.ResideMenu.MenuItemView;

/** J8 one's own profile and avatar, J9 someone else's profile from the contacts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void freshApp() throws Exception {
		// The server is started before the app is reset, and App.ready is cleared after the reset
		// so that each test's login begins from that state.
		Screens.startServer();
		Screens.freshApp();
		App.ready = false;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void ownAvatarIsPickedCroppedUploadedAndShownBackInTheMenu() throws Exception {
		// Mounted storage is needed because the cropped avatar is written under
		// ImageFileUtils.externalRoot, as the path check at 255 shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Screens.login("13800000001").get();
		MenuItemView userItem = main.userMenuItem;
		userItem.performClick();
		// The menu item starts the profile for a result. The test builds that activity itself from
		// the captured intent, so it runs with the same extras.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, open).setup().get();
		assertEquals("Teacher Wang", text(personal, R.id.name_txv));
		// On one's own profile, logout is shown and the contact buttons are hidden; 280-281 check
		// the reverse for another person.
		assertEquals(View.VISIBLE, personal.findViewById(R.id.btn_logout).getVisibility());
		assertEquals(View.INVISIBLE, personal.findViewById(R.id.func_layout).getVisibility());

		personal.findViewById(R.id.portrait_imv).performClick();
		Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Answers the gallery pick with a content uri; the crop request that follows must carry
		// that same uri.
		shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
		assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
		// A crop app that answers without the bitmap gets the crop-failed toast.
		shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("uri", "file:///cropped.jpg"));
		assertEquals(personal.getString(R.string.personal_portrait_cropfailed), ShadowToast.getTextOfLatestToast());
		// A 320x320 bitmap under "data" is what the screen accepts. Settle waits for the upload it
		// triggers.
		shadowOf(personal).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
		Screens.settle();

		String name = App.getPortraitName();
		// The digits in the middle of the name change with each upload, so only the name's shape
		// is checked, along with its agreement with the login user.
		assertTrue(name, name.matches("S1_T1001_\\d+\\.jpg"));
		assertEquals(name, App.getInstance().getLoginUser().getPortraitName());
		// Reading even one byte from the server's download address proves the uploaded file
		// reached the server under that name.
		try (InputStream uploaded = new URL("http://" + HttpRequestTask.SERVER_HOST
				+ ":9480/Kindergarten/app/headImageDownload?filename=" + name).openStream()) {
			assertTrue(uploaded.read() >= 0);
		}
		personal.findViewById(R.id.back_imv).performClick();
		// Back sets result code 200 before the main screen is resumed.
		assertEquals(200, shadowOf(personal).getResultCode());
		Screens.returnTo(main, personal);
		String shown = ImageLoader.getInstance().getLoadingUriForView(userItem.getIcon());
		// The menu icon loads a local file in the head directory, whose name starts with the
		// uploaded name followed by '_'.
		assertTrue(shown, shown.startsWith("file:///" + ImageFileUtils.externalRoot + ImageFileUtils.headDirectory + File.separator + name + "_"));
	}

	@Test
	public void profileOpenedWithoutAccountTypeIsShown() {
		MainActivity main = Screens.login("13800000001").get();
		// Builds the profile with only the ID and F extras, as another screen might, and expects
		// the person's name to load anyway.
		PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class,
				new Intent(main, PersonalActivity.class).putExtra("ID", "P2001").putExtra("F", "1")).setup().get();
		Screens.settle();
		assertEquals("Li Na", text(personal, R.id.name_txv));
	}

	@Test
	public void contactsProfileOpensTheChatAndDialsThePhone() {
		MainActivity main = Screens.login("13800000001").get();
		View sidebar = Screens.tab(main, 1).findViewById(R.id.sidebar);
		ListView list = (ListView) ((View) sidebar.getParent()).findViewById(R.id.list);
		// Linear search for the contact with that id. If it is missing, getItem runs past the end
		// and the test errors instead of looping forever.
		int position = 0;
		while (!"P2001".equals(((Contacts) list.getAdapter().getItem(position)).getId())) {
			position++;
		}
		list.performItemClick(null, position, position);
		PersonalActivity personal = (PersonalActivity) Screens.next(main);
		Screens.settle();
		assertEquals("Li Na", text(personal, R.id.name_txv));
		assertEquals(View.VISIBLE, personal.findViewById(R.id.func_layout).getVisibility());
		assertEquals(View.GONE, personal.findViewById(R.id.btn_logout).getVisibility());

		personal.findViewById(R.id.poke_btn).performClick();
		Intent chat = shadowOf(personal).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat intent carries chat type 1 and the contact's user id, u2001, which differs from
		// the profile id P2001.
		assertEquals(1, chat.getIntExtra("chatType", 0));
		assertEquals("u2001", chat.getStringExtra("userId"));
		personal.findViewById(R.id.phone_btn).performClick();
		Intent call = shadowOf(personal).getNextStartedActivity();
		// The call button dials directly with ACTION_CALL and a tel: uri built from the contact's
		// phone number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:13800000002"), call.getData());
	}
}
