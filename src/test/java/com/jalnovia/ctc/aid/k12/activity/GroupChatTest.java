/*
 * Drives a teacher and then a parent through the class group chat in one Robolectric test. The
 * teacher's session opens a group ChatActivity, sends one text and is torn down before the parent
 * logs in, so the parent's conversation list must show that message as a single unread item. From
 * there the test walks from the conversation list to the chat screen, the member list and a
 * member's profile, each screen reached through Screens.next from the one before.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.widget.SwipeListView;

/** J24h: the teacher writes in the class group; a parent of the class finds it unread and looks at the members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

	/**
	 * Group id of the class group; the teacher's chat screen is opened on it, and the parent's
	 * conversation row is expected to show the group's name.
	 */
	private static final String SUNFLOWER = "140000000000001";

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
		// Runs before each test for the teacher's and parent's accounts; the unread count of 1
		// asserted later relies on no earlier messages between them.
		ChatScreens.forget("u1001", "u2001");
	}

	@Test
	public void aGroupMessageReachesTheClassAndItsMembersAreListed() throws Exception {
		ActivityController<MainActivity> teacherMain = Screens.login("13800000001");
		Screens.tab(teacherMain.get(), 1);
		// Opens the chat screen straight on the class group, passing chatType 2 and the group id
		// as extras.
		ChatActivity teacher = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatType", 2).putExtra("groupId", SUNFLOWER)).setup().get();
		((EditText) teacher.findViewById(R.id.et_sendmessage)).setText("Sports day on Friday");
		teacher.findViewById(R.id.btn_send).performClick();
		Screens.settle();
		// The teacher's main screen is destroyed only after the send has settled, so the parent's
		// login that follows finds the message already delivered.
		teacherMain.pause().stop().destroy();

		MainActivity main = Screens.login("13800000002").get();
		ListView conversations = Screens.find(Screens.tab(main, 1), SwipeListView.class);
		// Rows are counted after the list's header views, so the first conversation sits at
		// getHeaderViewsCount() both here and in the click below.
		View row = conversations.getChildAt(conversations.getHeaderViewsCount());
		assertEquals("Sunflower Class", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_msg_count)).getText().toString());
		conversations.performItemClick(row, conversations.getHeaderViewsCount(), 0);
		ChatActivity parent = (ChatActivity) Screens.next(main);
		ListView messages = (ListView) parent.findViewById(R.id.list);
		// The first message's sender line shows the teacher's nickname rather than the account id.
		assertEquals("Teacher Wang", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_userid)).getText().toString());

		parent.findViewById(R.id.btn_group_members).performClick();
		GroupersActivity members = (GroupersActivity) Screens.next(parent);
		Screens.settle();
		ListView list = (ListView) members.findViewById(R.id.list);
		// The group has exactly two members; tapping the first opens its profile screen.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(PersonalActivity.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
	}
}
