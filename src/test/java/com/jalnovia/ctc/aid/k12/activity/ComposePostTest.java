/*
 * Tests composing a class circle post. Before each test, the parent logs in, the gallery is seeded
 * with a red and a blue picture, the feed is opened and its load awaited, and publish is tapped to
 * open FdTbSendImgActivity. The selected grid always ends with an add cell, so its child count is
 * photos + 1. Photos come in through that cell's popup, either from the camera, where takePhoto
 * writes a picture where the camera intent asks and returns RESULT_OK, or from the album, where
 * pickFromAlbum drives ShowPhotoActivity and returns its result. Preview screens drop the shown
 * photo with btn_right and are then finished and returned to their caller.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;

/**
 * J28-J31: composing a class circle post, with photos from the picker (J30) and its preview (J31),
 * a photo taken with the camera, and the preview of the chosen photos (J29).
 */
@RunWith(RobolectricTestRunner.class)
public class ComposePostTest {

	/**
	 * The feed controller is kept so newIntent can hand the compose screen's outgoing intent to
	 * the same feed activity.
	 */
	private ActivityController<FriendTribeHomeActivity> feedScreen;
	private FdTbSendImgActivity compose;
	private GridView grid;

	@Before
	public void openComposeAsParent() throws Exception {
		Screens.freshApp();
		Screens.login("13800000002");
		ShareSteps.gallery(ShareSteps.picture("red.png", Color.RED), ShareSteps.picture("blue.png", Color.BLUE));
		feedScreen = Robolectric.buildActivity(FriendTribeHomeActivity.class).setup();
		Screens.await(() -> feedScreen.get().adapter.getCount() > 0);
		feedScreen.get().findViewById(R.id.send_publish_iv).performClick();
		compose = (FdTbSendImgActivity) Screens.next(feedScreen.get());
		grid = (GridView) compose.findViewById(R.id.gv_selected_imgs);
		// One child means only the add cell is there.
		Screens.await(() -> grid.getChildCount() == 1);
	}

	/** Taps the add cell, then an option of the popup. */
	private void addPhotosBy(int option) {
		// The add cell is always the last child of the grid.
		grid.performItemClick(grid.getChildAt(grid.getChildCount() - 1), grid.getChildCount() - 1, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
	}

	/** Takes a photo with the camera from the add cell. */
	private void takePhoto() throws Exception {
		addPhotosBy(R.id.popup_take_photo);
		Intent camera = shadowOf(compose).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Moving a new red picture to the EXTRA_OUTPUT path stands for the camera writing its
		// shot; the result carries no data intent.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ShareSteps.picture("red.png", Color.RED).renameTo(shot);
		shadowOf(compose).receiveResult(camera, Activity.RESULT_OK, null);
	}

	private static void tap(GridView photos, int position) {
		photos.performItemClick(photos.getChildAt(position), position, position);
	}

	/** Opens the gallery picker, waits for its `shown` photos, taps those at `positions` in that order and confirms. */
	private void pickFromAlbum(int shown, int... positions) {
		addPhotosBy(R.id.popup_from_album);
		ShowPhotoActivity picker = (ShowPhotoActivity) Screens.next(compose);
		GridView photos = (GridView) picker.findViewById(R.id.grid_show_photo);
		// Waits until all the seeded gallery pictures have cells before tapping them by position.
		Screens.await(() -> photos.getChildCount() == shown);
		for (int position : positions) {
			tap(photos, position);
		}
		picker.findViewById(R.id.btn_done).performClick();
		Screens.returnTo(compose, picker);
	}

	@Test
	public void postWithTextAndTwoPickedPhotosIsUploadedAndHeadsTheFeed() throws Exception {
		View send = compose.findViewById(R.id.btn_right);
		// With no photo and no text, the send button stays hidden.
		assertEquals(View.INVISIBLE, send.getVisibility());
		pickFromAlbum(2, 0, 1);
		// Three children: two picked photos plus the add cell.
		Screens.await(() -> grid.getChildCount() == 3);

		String text = "our walk " + System.nanoTime();
		((EditText) compose.findViewById(R.id.et_send_ct)).setText(text);
		send.performClick();
		assertTrue(compose.isFinishing());
		// Finishing compose starts the feed; delivering that intent to the existing feed makes it
		// upload and put the post at index 0.
		FriendTribeHomeActivity feed = feedScreen.newIntent(shadowOf(compose).getNextStartedActivity()).get();
		Screens.await(() -> text.equals(feed.adapter.getMessageAt(0).getCircleMsg()));
		assertEquals(2, feed.adapter.getMessageAt(0).getImgCount());

		// A new feed loads from the server, proving the post and both images were stored; each
		// image URL must return a non-empty body.
		FriendTribeHomeActivity reloaded = Robolectric.buildActivity(FriendTribeHomeActivity.class).setup().get();
		Screens.await(() -> reloaded.adapter.getCount() > 0);
		CircleMessage stored = reloaded.adapter.getMessageAt(0);
		assertEquals(text, stored.getCircleMsg());
		assertEquals(2, stored.getImgCount());
		for (int i = 0; i < 2; i++) {
			try (InputStream in = new URL(stored.getImgUrl(i)).openStream()) {
				assertTrue(in.readAllBytes().length > 0);
			}
		}
	}

	@Test
	public void pickerPreviewSelectsThePageShownAndThePickerKeepsThatChoice() throws Exception {
		addPhotosBy(R.id.popup_from_album);
		ShowPhotoActivity picker = (ShowPhotoActivity) Screens.next(compose);
		Button done = (Button) picker.findViewById(R.id.btn_done);
		picker.findViewById(R.id.btn_preview).performClick();
		Activity preview = Screens.next(picker);
		TextView title = (TextView) preview.findViewById(R.id.title);
		// The preview opens on the first of the two gallery photos; moving to page 1 makes the
		// title "2 / 2".
		assertEquals("1 / 2", title.getText().toString());
		((ViewPager) preview.findViewById(R.id.vp_photos)).setCurrentItem(1);
		assertEquals("2 / 2", title.getText().toString());
		preview.findViewById(R.id.btn_right).performClick();
		preview.finish();
		Screens.returnTo(picker, preview);
		// btn_right selects the page on screen, so the picker's done button counts one choice.
		assertTrue(done.getText().toString().endsWith("(1)"));

		done.performClick();
		Screens.returnTo(compose, picker);
		Screens.await(() -> grid.getChildCount() == 2);
		// The chosen photo is the second gallery picture, blue.png, and the grid holds it plus the
		// add cell.
		assertTrue(compose.selectedPaths.get(0).endsWith("blue.png"));
	}

	@Test
	public void takenPhotoDroppedInThePreviewLeavesAnEmptyPostThatIsNotSent() throws Exception {
		takePhoto();
		Screens.await(() -> grid.getChildCount() == 2);
		View send = compose.findViewById(R.id.btn_right);
		assertEquals(View.VISIBLE, send.getVisibility());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity chosen = Screens.next(compose);
		// The preview of chosen photos counts only the single camera shot.
		assertEquals("1 / 1", ((TextView) chosen.findViewById(R.id.tv_title_total)).getText().toString());
		chosen.findViewById(R.id.btn_right).performClick();
		chosen.finish();
		Screens.returnTo(compose, chosen);
		Screens.await(() -> grid.getChildCount() == 1);
		// Dropping the only photo hides send again, and tapping it neither finishes compose nor
		// starts the feed.
		assertEquals(View.INVISIBLE, send.getVisibility());
		send.performClick();
		assertFalse(compose.isFinishing());
		assertNull(shadowOf(compose).getNextStartedActivity());
	}

	@Test
	public void photoTakenOnAScreenOpenedWithEarlierCameraImagesIsAddedToThem() throws Exception {
		ArrayList<String> earlier = new ArrayList<String>();
		earlier.add(ShareSteps.picture("blue.png", Color.BLUE).getAbsolutePath());
		// Earlier camera paths are passed in the "b" extra; the new shot is added after them,
		// giving two photos plus the add cell.
		compose = Robolectric.buildActivity(FdTbSendImgActivity.class, new Intent().putStringArrayListExtra("b", earlier)).setup().get();
		grid = (GridView) compose.findViewById(R.id.gv_selected_imgs);
		takePhoto();
		Screens.await(() -> grid.getChildCount() == 3);
		assertTrue(compose.imagePaths.get(0).endsWith("blue.png"));
	}

	@Test
	public void pickedPhotoWithoutExtensionFailsThePostWithAToast() throws Exception {
		// Reseeds the gallery with a single picture named without an extension; the upload started
		// by the feed then fails and shows tip_failed.
		ShareSteps.gallery(ShareSteps.picture("green", Color.GREEN));
		pickFromAlbum(1, 0);
		compose.findViewById(R.id.btn_right).performClick();
		feedScreen.newIntent(shadowOf(compose).getNextStartedActivity());
		Screens.await(() -> compose.getString(R.string.tip_failed).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void droppingAPickedPhotoInThePreviewDropsItsChoiceInThePickerToo() throws Exception {
		// Picks the second picture, then the first; the preview then drops whichever sits at grid
		// position 0.
		pickFromAlbum(2, 1, 0);
		Screens.await(() -> grid.getChildCount() == 3);

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity chosen = Screens.next(compose);
		chosen.findViewById(R.id.btn_right).performClick();
		chosen.finish();
		Screens.returnTo(compose, chosen);
		Screens.await(() -> grid.getChildCount() == 2);
		// Maps the photo that is still selected back to its gallery position: red.png was seeded
		// first.
		int kept = compose.selectedPaths.get(0).endsWith("red.png") ? 0 : 1;

		addPhotosBy(R.id.popup_from_album);
		ShowPhotoActivity again = (ShowPhotoActivity) Screens.next(compose);
		GridView shown = (GridView) again.findViewById(R.id.grid_show_photo);
		Screens.await(() -> shown.getChildCount() == 2);
		// Reopening the picker checks only the kept photo, so the drop made in the preview also
		// clears that photo's choice in the picker.
		assertEquals(View.VISIBLE, shown.getChildAt(kept).findViewById(R.id.photo_check_mark).getVisibility());
		assertEquals(View.GONE, shown.getChildAt(1 - kept).findViewById(R.id.photo_check_mark).getVisibility());
	}
}
