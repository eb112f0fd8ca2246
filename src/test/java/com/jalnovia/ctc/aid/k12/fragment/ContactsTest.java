package com.jalnovia.ctc.aid.k12.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnovia.ctc.aid.hx.widget.Sidebar;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.activity.ChatActivity;
import com.jalnovia.ctc.aid.k12.activity.MainActivity;
import com.jalnovia.ctc.aid.k12.activity.PersonalActivity;
import com.jalnovia.ctc.aid.k12.entity.Contacts;

/** J23: the teacher's address book of class groups and parents, from the server's list at login. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	private static int positionOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((Contacts) list.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	private static Intent click(MainActivity main, ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void groupsOpenAGroupChatPeopleTheirPageAndTheListFiltersAndJumps() throws Exception {
		MainActivity main = Screens.login("13800000001").get();
		View tab = Screens.tab(main, 1);
		tab.findViewById(R.id.groups_tab).performClick();
		Sidebar sidebar = Screens.find(tab, Sidebar.class);
		ListView list = (ListView) ((View) sidebar.getParent()).findViewById(R.id.list);
		assertEquals(4, list.getAdapter().getCount());

		Intent group = click(main, list, positionOf(list, "Sunflower Class"));
		assertEquals(ChatActivity.class.getName(), group.getComponent().getClassName());
		assertEquals(2, group.getIntExtra("chatType", 0));
		assertEquals("140000000000001", group.getStringExtra("groupId"));
		Intent person = click(main, list, positionOf(list, "Zhang Wei"));
		assertEquals(PersonalActivity.class.getName(), person.getComponent().getClassName());
		assertEquals("u2002", person.getStringExtra("IM"));

		sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sidebar.getHeight() * 25.5f / 27, 0));
		assertEquals(positionOf(list, "Zhang Wei"), list.getSelectedItemPosition());

		((EditText) tab.findViewById(R.id.query)).setText("Zh");
		Screens.settle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, positionOf(list, "Zhang Wei"));
		tab.findViewById(R.id.search_clear).performClick();
		Screens.settle();
		assertEquals(4, list.getAdapter().getCount());
	}
}
