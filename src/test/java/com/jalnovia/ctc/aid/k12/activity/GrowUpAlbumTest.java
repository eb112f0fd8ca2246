/*
 * Checks a parent's growth album: the home screen pages through semester covers, a cover opens the
 * albums for that year, and an album's photo opens the image viewer. Each step waits with
 * Screens.await for loaded content before reading it, since covers, albums and thumbnails arrive
 * after the screen is set up. A final step appends an album without a date straight to the adapter
 * and scrolls to it, requiring the list to build that row too.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;

/** J34 and J33: a child's growth album, its semester covers and the albums behind a cover. */
@RunWith(RobolectricTestRunner.class)
public class GrowUpAlbumTest {

	@Before
	public void freshApp() throws Exception {
		Screens.freshApp();
	}

	@Test
	public void coversLoadAndACoverListsItsAlbumsWhosePhotosOpenInTheViewer() throws Exception {
		Screens.login("13800000002");
		GrowUpHomeActivity home = Robolectric.buildActivity(GrowUpHomeActivity.class,
				new Intent().putExtra("ci", "K3001")).setup().get();
		TextView index = (TextView) home.findViewById(R.id.tv_grow_up_index);
		Screens.await(() -> index.getVisibility() == View.VISIBLE);
		// The index reads "1 / n" with n from 2 to 9: the first cover is shown and there are at
		// least two.
		assertTrue(index.getText().toString().matches("1 / [2-9]"));
		View cover = ((ViewPager) home.findViewById(R.id.pager)).getChildAt(0);
		String year = ((TextView) cover.findViewById(R.id.publish)).getText().toString();
		// The cover's year label must end with the year suffix; the same text is later expected as
		// the album screen's title.
		assertTrue(year.endsWith("学年"));
		cover.performClick();

		FdTbUserDetailActivity albums = (FdTbUserDetailActivity) Screens.next(home);
		assertEquals(year, ((TextView) albums.findViewById(R.id.tv_title_total)).getText().toString());
		ListView list = (ListView) albums.listView.getRefreshableView();
		Screens.await(() -> albums.adapter.getCount() >= 2);
		// Finds the adapter position of the "Planting day" album; the loop has no upper bound, so
		// that album must be among the loaded messages.
		int planting = 0;
		while (!"Planting day".equals(albums.adapter.getAlbumMessage(planting).getAlbumMsg())) {
			planting++;
		}
		// Scrolling to the position makes the list build that row, which ShareSteps.row then finds
		// by its text.
		list.setSelection(planting);
		Screens.await(() -> ShareSteps.row(list, "Planting day") != null);
		View row = ShareSteps.row(list, "Planting day");
		GridView photos = (GridView) row.findViewById(R.id.includeServiceLavout);
		Screens.await(() -> photos.getChildCount() == 1);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		FdImgDetailActivity viewer = (FdImgDetailActivity) Screens.next(albums);
		// The album's single photo shows as "1/1", with the album's text as its caption.
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.gallery_no)).getText().toString());
		assertEquals("Planting day", ((TextView) viewer.findViewById(R.id.gallery_msg)).getText().toString());

		// Only the text is set, leaving the date and every other field empty.
		AlbumMessage undated = new AlbumMessage();
		undated.setAlbumMsg("No date");
		albums.adapter.appendMessages(Collections.singletonList(undated));
		list.setSelection(albums.adapter.getCount() - 1);
		Screens.await(() -> ShareSteps.row(list, "No date") != null);
	}
}
