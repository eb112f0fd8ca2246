/*
 * Robolectric test of the chats tab across two logins. The parent account 13800000003 sends a
 * message to u1001 from a ChatActivity; the teacher account 13800000001 then logs in, and its
 * SwipeListView must show one row with the sender's name, the text and an unread count. A further
 * message is put straight into EMChatManager as coming from u2002. The teacher then opens the row,
 * answers and deletes it, and the row's text, its unread badge and the empty view are checked
 * after each step. Rows are read past the list's header views, and type sends text through a
 * ChatActivity's input field and send button.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.activity.ChatActivity;
import com.jalnovia.ctc.aid.k12.activity.ChatScreens;
import com.jalnovia.ctc.aid.k12.activity.MainActivity;
import com.jalnovia.ctc.aid.k12.widget.SwipeListView;

/** J22: the conversations on the chats tab; a parent's message waits unread for the teacher's next login. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
		// The exact unread counts asserted below assume the u1001/u2002 chat starts without
		// messages.
		ChatScreens.forget("u1001", "u2002");
	}

	/**
	 * Settles after the click, so the results of the send are in place before the caller reads the
	 * screen.
	 */
	private static void type(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
		Screens.settle();
	}

	@Test
	public void aParentsMessageWaitsUnreadForTheTeacherWhoAnswersAndDeletesIt() throws Exception {
		ActivityController<MainActivity> parent = Screens.login("13800000003");
		Screens.tab(parent.get(), 1);
		// Built with userId u1001 so the parent's message goes to the teacher; the teacher's row
		// later opens userId u2002, the parent's own id.
		type(Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "u1001")).setup().get(), "When is the trip?");
		parent.pause().stop().destroy();

		ActivityController<MainActivity> main = Screens.login("13800000001");
		ListView list = Screens.find(Screens.tab(main.get(), 1), SwipeListView.class);
		// The adapter count includes the header views, so they are subtracted to count
		// conversations.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("Zhang Wei", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("When is the trip?", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_msg_count)).getText().toString());

		// The chat store keeps a sender already set on the message, so this arrives for u1001 as
		// another unread message from u2002 while the teacher is logged in; the null callback is
		// skipped.
		EMMessage more = EMMessage.createSendMessage(EMMessage.Type.TXT);
		more.setFrom("u2002");
		more.setReceipt("u1001");
		more.addBody(new TextMessageBody("Are you there?"));
		EMChatManager.getInstance().sendMessage(more, null);
		Screens.tab(main.get(), 1);
		// getChildAt is called again rather than reusing the earlier row.
		row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("Are you there?", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.tv_unread_msg_count)).getText().toString());

		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(main.get()).getNextStartedActivity();
		assertEquals("u2002", opened.getStringExtra("userId"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
		type(chat, "Answer");
		chat.finish();
		// Pausing and resuming the main activity stands in for coming back from the chat.
		main.pause().resume();
		Screens.tab(main.get(), 1);
		row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("Answer", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
		// The badge must be INVISIBLE, not GONE, once the chat has been opened, so it keeps its
		// space in the row.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_unread_msg_count).getVisibility());

		row.findViewById(R.id.tv_delete_item).performClick();
		assertFalse(EMChatManager.getInstance().getAllConversations().containsKey("u2002"));
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
		main.pause().resume();
		// The empty view is checked only after another pause and resume.
		assertEquals(View.VISIBLE, Screens.tab(main.get(), 1).findViewById(R.id.empty_view).getVisibility());
	}
}
