/*
 * Drives the teacher's growth-album screens, which are reached through the album tile of the
 * shares tab. The first test picks a child, picks two gallery pictures, and sends a post with
 * unique text. It then logs in as the parent and waits for that post to show its two pictures in
 * the child's album. The second test fills AlbumImageUploadTask's static path list by hand with a
 * picture that has no extension, and expects the failure toast. The third opens a child's album
 * from the children list.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.request.AlbumImageUploadTask;

/** J35-J37: the teacher's growth-album menu, posting photos to a child, and the children list. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAlbumTest {

	private MainActivity main;

	@Before
	public void loginAsTeacher() throws Exception {
		Screens.freshApp();
		main = Screens.login("13800000001").get();
	}

	/** The teacher menu, from the shares tab's album tile. */
	private Activity teacherMenu() {
		// The album tile on the shares tab opens the teacher's menu.
		Screens.tab(main, 2).findViewById(R.id.badge_container_class).performClick();
		return Screens.next(main);
	}

	@Test
	public void teacherPostsTwoPhotosToAChildAndTheParentSeesThemInTheAlbum() throws Exception {
		// The gallery must be filled before the picker opens, since the picker reads the fake
		// media store.
		ShareSteps.gallery(ShareSteps.picture("red.png", Color.RED), ShareSteps.picture("blue.png", Color.BLUE));
		Activity menu = teacherMenu();
		menu.findViewById(R.id.rl_friend_tribe_teacher_un_sort).performClick();
		GrowUpNoSortingActivity unsorted = (GrowUpNoSortingActivity) Screens.next(menu);
		ListView children = (ListView) unsorted.findViewById(R.id.lv_grow_up_children);
		Screens.await(() -> ShareSteps.row(children, "Li Xiaoming") != null);
		View child = ShareSteps.row(children, "Li Xiaoming");
		children.performItemClick(child, children.indexOfChild(child), 0);
		// The count label uses the choice_child string formatted with 1, confirming one child is
		// chosen.
		assertEquals(unsorted.getString(R.string.choice_child, 1), ((TextView) unsorted.findViewById(R.id.tv_grow_up_count)).getText().toString());

		GridView images = (GridView) unsorted.findViewById(R.id.gv_grow_up_images);
		// The grid starts with one cell whose image opens the picker. After the two pictures are
		// picked it holds three.
		Screens.await(() -> images.getChildCount() == 1);
		images.getChildAt(0).findViewById(R.id.iv_growup_gridview_item_image).performClick();
		ShowPhotoActivity picker = (ShowPhotoActivity) Screens.next(unsorted);
		GridView photos = (GridView) picker.findViewById(R.id.grid_show_photo);
		Screens.await(() -> photos.getChildCount() == 2);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		photos.performItemClick(photos.getChildAt(1), 1, 1);
		picker.findViewById(R.id.btn_done).performClick();
		Screens.returnTo(unsorted, picker);
		Screens.await(() -> images.getChildCount() == 3);

		unsorted.findViewById(R.id.tv_title_action).performClick();
		GrowUpSendImgActivity send = (GrowUpSendImgActivity) Screens.next(unsorted);
		// nanoTime makes the text unique, so the parent's album matches only this post.
		String text = "autumn walk " + System.nanoTime();
		((EditText) send.findViewById(R.id.et_growup_imgsay_content)).setText(text);
		send.findViewById(R.id.btn_growup_imgsay_send).performClick();
		Screens.await(send::isFinishing);
		assertEquals(send.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());

		// Switching to the parent; the album is opened with that parent's child id under the "ci"
		// extra.
		Screens.login("13800000002");
		GrowUpHomeActivity home = Robolectric.buildActivity(GrowUpHomeActivity.class,
				new Intent().putExtra("ci", App.getInstance().getChildId())).setup().get();
		Screens.await(() -> home.covers.size() > 0);
		((ViewPager) home.findViewById(R.id.pager)).getChildAt(0).performClick();
		FdTbUserDetailActivity albums = (FdTbUserDetailActivity) Screens.next(home);
		ListView list = (ListView) albums.listView.getRefreshableView();
		Screens.await(() -> ShareSteps.row(list, text) != null);
		GridView posted = (GridView) ShareSteps.row(list, text).findViewById(R.id.includeServiceLavout);
		// The post's picture grid must end with exactly the two pictures that were sent.
		Screens.await(() -> posted.getChildCount() == 2);
	}

	@Test
	public void photoWithoutExtensionFailsThePostAndBackClosesTheUnfocusedScreen() throws Exception {
		GrowUpSendImgActivity send = Robolectric.buildActivity(GrowUpSendImgActivity.class).setup().get();
		// imagePaths is static; it is cleared so no path from another test is sent along with the
		// extension-less file.
		AlbumImageUploadTask.imagePaths.clear();
		AlbumImageUploadTask.imagePaths.add(ShareSteps.picture("green", Color.GREEN).getAbsolutePath());
		send.findViewById(R.id.btn_growup_imgsay_send).performClick();
		Screens.await(() -> send.getString(R.string.submit_failed).equals(ShadowToast.getTextOfLatestToast()));
		send.findViewById(R.id.btn_horizontal_back1).performClick();
		assertTrue(send.isFinishing());
	}

	@Test
	public void childrenListOpensTheTappedChildsGrowthAlbum() throws Exception {
		Activity menu = teacherMenu();
		menu.findViewById(R.id.rl_friend_tribe_teacher_by_student).performClick();
		Activity list = Screens.next(menu);
		ListView children = (ListView) list.findViewById(R.id.lv_grow_up_children);
		Screens.await(() -> ShareSteps.row(children, "Zhang Xiaohong") != null);
		View child = ShareSteps.row(children, "Zhang Xiaohong");
		children.performItemClick(child, children.indexOfChild(child), 0);
		GrowUpHomeActivity home = (GrowUpHomeActivity) Screens.next(list);
		// The tapped child's account id is passed to the album screen.
		assertEquals("K3002", home.accId);
		Screens.await(() -> home.covers.size() > 0);
	}
}
