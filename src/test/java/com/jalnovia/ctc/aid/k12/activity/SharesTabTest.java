/*
 * Opens the shares tab of the main screen and checks its two new-content badges and the tiles
 * under them. The parent test waits for both badges, taps each tile, and checks that the badge
 * hides and the right screen opens. It then builds a second main screen to show that the circle
 * badge stays off once the feed has been loaded. The class test gives the chooser the logged-in
 * teacher's classes and checks that picking one sets the current class and opens that class's
 * feed.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.entity.UsrTeacher;

/** J25: the shares tab's new-content badges and its tiles; J26: choosing the class of the circle. */
@RunWith(RobolectricTestRunner.class)
public class SharesTabTest {

	/**
	 * Set by sharesTab, so that Screens.next(main) looks at the screen the tab belongs to.
	 */
	private MainActivity main;

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	private View sharesTab(String phone) throws Exception {
		return sharesTab(Screens.login(phone).get());
	}

	private View sharesTab(MainActivity screen) {
		main = screen;
		// Tab index 2 is the shares tab.
		return Screens.tab(main, 2);
	}

	@Test
	public void parentSeesBothBadgesTheTilesOpenTheirClassCircleAndChildsAlbumAndTheCircleBadgeStaysOffOnceSeen() throws Exception {
		View shares = sharesTab("13800000002");
		View circleBadge = shares.findViewById(R.id.badge_if_parent);
		View albumBadge = shares.findViewById(R.id.badge_if_circle);
		// The badges appear only after their loads finish, so the test waits for both before
		// tapping.
		Screens.await(() -> circleBadge.getVisibility() == View.VISIBLE && albumBadge.getVisibility() == View.VISIBLE);
		shares.findViewById(R.id.badge_container_parent).performClick();
		assertEquals(View.INVISIBLE, circleBadge.getVisibility());
		// Tapping the circle tile hides its badge and sets the current class to C1 before the feed
		// opens.
		assertEquals("C1", App.getInstance().getClassId());
		FriendTribeHomeActivity feed = (FriendTribeHomeActivity) Screens.next(main);
		shares.findViewById(R.id.badge_container_class).performClick();
		assertEquals(View.INVISIBLE, albumBadge.getVisibility());
		GrowUpHomeActivity album = (GrowUpHomeActivity) Screens.next(main);
		assertEquals("K3001", album.accId);

		// Waits for the feed to hold posts, so the circle is marked as seen before the new main
		// screen below checks it.
		Screens.await(() -> feed.adapter.getCount() > 0);
		View again = sharesTab(Robolectric.buildActivity(MainActivity.class).setup().get());
		Screens.await(() -> again.findViewById(R.id.badge_if_circle).getVisibility() == View.VISIBLE);
		// Settle runs after the album badge has appeared, so a late update that showed the circle
		// badge again would be caught.
		Screens.settle();
		assertEquals(View.INVISIBLE, again.findViewById(R.id.badge_if_parent).getVisibility());
	}

	@Test
	public void choosingAClassSetsItAndOpensThatClassCircle() throws Exception {
		Screens.login("13800000001");
		Screens.await(() -> App.getInstance().getLoginUser() != null);
		// The chooser gets the teacher's class list under the "LIST" extra, so the login user must
		// be loaded first.
		Intent choose = new Intent().putParcelableArrayListExtra("LIST", ((UsrTeacher) App.getInstance().getLoginUser()).getList());
		Activity chooser = Robolectric.buildActivity(ChoseClassesForCircle.class, choose).setup().get();
		ListView classes = (ListView) chooser.findViewById(R.id.class_list);
		Screens.await(() -> ShareSteps.row(classes, "Rainbow Class") != null);
		View rainbow = ShareSteps.row(classes, "Rainbow Class");
		// The row is clicked by its index among the list's children, which matches its position
		// only while the list is not scrolled.
		classes.performItemClick(rainbow, classes.indexOfChild(rainbow), 0);
		assertEquals("C2", App.getInstance().getClassId());
		FriendTribeHomeActivity feed = (FriendTribeHomeActivity) Screens.next(chooser);
		ListView posts = (ListView) feed.listView.getRefreshableView();
		Screens.await(() -> ShareSteps.row(posts, "Rainbow Class visited the park.") != null);
	}
}
