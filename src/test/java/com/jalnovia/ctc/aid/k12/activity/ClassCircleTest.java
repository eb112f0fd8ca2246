/*
 * Tests a parent's class circle feed against the shared test server. The seed is ten posts in
 * class C1 tagged with a unique prefix, the last of them by the parent P2001, and then 21 teacher
 * comments on that last post. The feed is opened, and the test checks the first page of 10 posts
 * and the hidden comments shown by btn_say. It then adds a comment through the popup, deletes the
 * parent's own post so the count drops to 9, and drags past the end to load the next page. Loading
 * is asynchronous, so every check polls with Screens.await and fetches the row again rather than
 * holding an old view.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.util.DisplayInfo;

/** J27: a parent's class circle feed. */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	@Test
	public void feedLoadsPagesShowsMoreCommentsTakesACommentAndDeletesOwnPost() throws Exception {
		Screens.login("13800000002");
		String tag = "feed " + System.nanoTime();
		String mine = null;
		for (int i = 0; i < 10; i++) {
			JsonObject r = Screens.post("postCircle", ShareSteps.json("classId", "C1", "accId", i == 9 ? "P2001" : "T1001", "circleMsg", tag + " " + i).toString());
			// Only the last post (i == 9) is the parent's, so mine ends with the id of the post
			// the parent may delete.
			mine = r.get("circleId").getAsString();
		}
		for (int i = 0; i < 21; i++) {
			// With 21 comments, "note 0" is not shown at first and only appears after the
			// more-comments button.
			Screens.post("postComment", ShareSteps.json("circleId", mine, "senderId", "T1001", "receiverId", "P2001", "comment", "note " + i).toString());
		}
		FriendTribeHomeActivity feed = Robolectric.buildActivity(FriendTribeHomeActivity.class).setup().get();
		DisplayInfo.init(feed);
		ListView list = (ListView) feed.listView.getRefreshableView();
		// ShareSteps.row returns null until a row with the text has been rendered.
		Screens.await(() -> ShareSteps.row(list, tag + " 9") != null);
		assertEquals(10, feed.adapter.getCount());

		View row = ShareSteps.row(list, tag + " 9");
		assertNull(ShareSteps.withText(row, "note 0"));
		row.findViewById(R.id.btn_say).performClick();
		Screens.await(() -> ShareSteps.withText(ShareSteps.row(list, tag + " 9"), "note 0") != null);
		// Once all comments are shown, the more-comments button hides itself.
		assertEquals(View.GONE, ShareSteps.row(list, tag + " 9").findViewById(R.id.btn_say).getVisibility());

		ShareSteps.row(list, tag + " 9").findViewById(R.id.btn_name).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		((EditText) popup.findViewById(R.id.input_message)).setText("well done " + tag);
		popup.findViewById(R.id.btn_submit).performClick();
		Screens.await(() -> ShareSteps.withText(ShareSteps.row(list, tag + " 9"), "well done " + tag) != null);

		ShareSteps.row(list, tag + " 9").findViewById(R.id.tv_status).performClick();
		feed.confirmDialog.findViewById(R.id.dialog_button_confirm).performClick();
		// Confirming removes the post from the adapter; 10 − 1 = 9.
		Screens.await(() -> feed.adapter.getCount() == 9);
		assertNull(ShareSteps.row(list, tag + " 9"));

		// Scrolling to the last row comes first so the upward drag of 400 px lands at the list's
		// end and asks for the next page.
		list.setSelection(feed.adapter.getCount() - 1);
		Screens.await(() -> list.getLastVisiblePosition() >= feed.adapter.getCount() - 1);
		ShareSteps.drag(feed.listView, -400);
		Screens.await(() -> feed.adapter.getCount() > 9);
		// The page after the ten tagged posts ends with an older seed post, so the new page was
		// appended after the loaded rows.
		assertEquals("Our first painting class!", feed.adapter.getMessageAt(feed.adapter.getCount() - 1).getCircleMsg());
		assertNotNull(ShareSteps.row(list, tag + " 0"));
	}
}
