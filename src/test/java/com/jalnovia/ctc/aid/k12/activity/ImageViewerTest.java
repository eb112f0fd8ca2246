/*
 * Posts a two-image share through the server, waits for it in the share feed and opens its first
 * thumbnail in FdImgDetailActivity. The viewer's counter, caption, downloaded bitmap and paging
 * are then checked, and a tap on a page must close the viewer.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;

/** J32: a post's thumbnail opens the image viewer, which pages through the post's images. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	@Test
	public void thumbnailOpensTheViewerWithItsCounterAndTheDownloadedImage() throws Exception {
		Screens.login("13800000002");
		// The nano time makes the text unique, so the row search finds this post and not one left
		// by another run.
		String text = "two pictures " + System.nanoTime();
		JsonObject post = ShareSteps.json("classId", "C1", "accId", "T1001", "circleMsg", text);
		JsonArray images = new JsonArray();
		// The index fields set the image order; two images give the grid two cells and the viewer
		// a count of 2.
		images.add(ShareSteps.json("imageName", "circle1.png", "index", "0"));
		images.add(ShareSteps.json("imageName", "album1.png", "index", "1"));
		post.add("imageList", images);
		Screens.post("postCircle", post.toString());
		FriendTribeHomeActivity feed = Robolectric.buildActivity(FriendTribeHomeActivity.class).setup().get();
		ListView list = (ListView) feed.listView.getRefreshableView();
		Screens.await(() -> ShareSteps.row(list, text) != null);
		GridView grid = (GridView) ShareSteps.row(list, text).findViewById(R.id.gridview);
		// Thumbnails load after the row is built, so both grid cells are awaited before the click.
		Screens.await(() -> grid.getChildCount() == 2);
		grid.performItemClick(grid.getChildAt(0), 0, 0);

		FdImgDetailActivity viewer = (FdImgDetailActivity) Screens.next(feed);
		TextView counter = (TextView) viewer.findViewById(R.id.gallery_no);
		assertEquals("1/2", counter.getText().toString());
		assertEquals(text, ((TextView) viewer.findViewById(R.id.gallery_msg)).getText().toString());
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		ImageView page = (ImageView) pager.getChildAt(0);
		// Waits until the first page holds a decoded bitmap 160 pixels wide before paging on.
		Screens.await(() -> page.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 160);
		pager.setCurrentItem(1);
		// Paging updates the same counter view, from 1/2 to 2/2.
		assertEquals("2/2", counter.getText().toString());
		// Tapping an image page finishes the viewer.
		page.performClick();
		assertTrue(viewer.isFinishing());
	}
}
