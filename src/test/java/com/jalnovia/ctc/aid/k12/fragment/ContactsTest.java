/*
 * Robolectric tests of the contacts tab for the account that logs in as 13800000001. After the
 * groups sub-tab is clicked, the ListView beside the Sidebar must hold four rows, and clicking
 * rows, touching the sidebar, typing in the query box and swiping the pager must each have the
 * asserted effect. Rows are found by name with positionOf and clicked with click, which returns
 * the Intent that the click started. The second test blanks one parent's nickname through
 * Screens.post before login and puts it back in a finally block.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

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
import com.jalnovia.ctc.aid.k12.widget.NoScrollViewPager;

/** J23: the teacher's address book of class groups and parents, from the server's list at login. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	/**
	 * Scans the adapter as it is now, so after a filter the index counts only the filtered rows;
	 * it gives -1 when no row's getName equals name, including when getName is null.
	 */
	private static int positionOf(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((Contacts) list.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * getChildAt counts only the visible children, so the adapter position is shifted by the first
	 * visible one: position 3 with row 1 at the top is child 2. getNextStartedActivity pops the
	 * intent, so each call sees only the one its click started, or null.
	 */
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

		// Touches at 25.5/27 of the sidebar's height, which is 510 px on a 540 px sidebar; that
		// band must select Zhang Wei's row.
		sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sidebar.getHeight() * 25.5f / 27, 0));
		assertEquals(positionOf(list, "Zhang Wei"), list.getSelectedItemPosition());

		((EditText) tab.findViewById(R.id.query)).setText("Zh");
		Screens.settle();
		// 'Zh' must leave exactly one row, with Zhang Wei at filtered position 0.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, positionOf(list, "Zhang Wei"));
		((EditText) tab.findViewById(R.id.query)).setText("Li");
		Screens.settle();
		// Only the first place is checked for 'Li', so other matching rows may follow it.
		assertEquals(0, positionOf(list, "Li Na"));
		tab.findViewById(R.id.search_clear).performClick();
		Screens.settle();
		assertEquals(4, list.getAdapter().getCount());

		// A swipe over the search bar's margin, which no child takes, leaves the contacts page shown.
		NoScrollViewPager pager = Screens.find(tab, NoScrollViewPager.class);
		// Ends the tab's page scroll, as the frames a device draws would.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pager.computeScroll();
		// Four events 100 ms apart, all at y 2, with x going 20, 110, 200, 290: a 270 px drag to
		// the right.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], 20 + i * 90, 2, 0));
		}
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void aParentWithoutANicknameIsListedWithTheOthers() throws Exception {
		Screens.post("modifyUserInfo?accId=P2002&nickName=", "{}");
		try {
			View tab = Screens.tab(Screens.login("13800000001").get(), 1);
			tab.findViewById(R.id.groups_tab).performClick();
			ListView list = (ListView) ((View) Screens.find(tab, Sidebar.class).getParent()).findViewById(R.id.list);
			// This is the same four rows as the first test, so the blank nickname neither drops a
			// row nor adds one.
			assertEquals(4, list.getAdapter().getCount());
		} finally {
			// Restores the nickname, with %20 encoding the space, even when an assertion above
			// throws.
			Screens.post("modifyUserInfo?accId=P2002&nickName=Zhang%20Wei", "{}");
		}
	}
}
