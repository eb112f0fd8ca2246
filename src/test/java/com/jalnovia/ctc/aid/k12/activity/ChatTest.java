/*
 * Tests a parent's chat with the teacher in ChatActivity: the parent is chat user u2001 and the
 * teacher is u1001. Before each test, both chat stores are emptied, the parent logs in, and a chat
 * is opened with the userId extra naming the teacher. Incoming messages are made by
 * fromTheTeacher, which sends from u1001 to u2001 and settles, so they reach the open list. row()
 * reads laid-out child views and message() reads adapter items; positions 0 and 1 are this test's
 * first two messages. answer() drives a screen started for a result and returns that result to the
 * chat. A Geocoder shadow supplies a fixed address for the location test.
 */
package com.jalnovia.ctc.aid.k12.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.jalnovia.ctc.aid.hx.adapter.VoicePlayClickListener;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.Screens;

/** J24: a parent's chat with the teacher: text, voice, location, image, file and video messages and the message menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private ChatActivity chat;
	private ListView list;

	@Before
	public void logInAsAParent() throws Exception {
		Screens.freshApp();
		// Clearing both sides means list positions start at 0 with this test's messages.
		ChatScreens.forget("u1001", "u2001");
		Screens.tab(Screens.login("13800000002").get(), 1);
		chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "u1001")).setup().get();
		list = (ListView) chat.findViewById(R.id.list);
	}

	/** A message of the teacher's to this parent, as the chat service delivers it. */
	private static void fromTheTeacher(EMMessage.Type type, MessageBody body) {
		// Setting the sender to u1001 and the receiver to u2001 puts the message in the parent's
		// conversation with the teacher.
		EMMessage message = EMMessage.createSendMessage(type);
		message.setFrom("u1001");
		message.setReceipt("u2001");
		message.addBody(body);
		EMChatManager.getInstance().sendMessage(message, null);
		Screens.settle();
	}

	private View row(int position) {
		// Idling the main looper applies any pending list refresh; subtracting the first visible
		// position turns an adapter position into a child index, and the result is null for a row
		// scrolled off screen.
		ShadowLooper.idleMainLooper();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private EMMessage message(int position) {
		return (EMMessage) list.getAdapter().getItem(position);
	}

	private static File file(String name, int size) throws Exception {
		// Writes size zero bytes into the app's files dir; later checks compare downloaded lengths
		// with this size, e.g. 2048.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}

	/** Opens the screen the chat started for a result, clicks the button on it and hands its result back. */
	private void answer(int button) {
		Activity screen = Screens.next(chat);
		Screens.settle();
		screen.findViewById(button).performClick();
		Screens.returnTo(chat, screen);
	}

	@Test
	public void textGoesOutAnAnswerArrivesReadAndMessagesAreCopiedAndDeleted() {
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("Hello teacher");
		chat.findViewById(R.id.btn_send).performClick();
		Screens.settle();
		assertEquals(EMMessage.Status.SUCCESS, message(0).status);
		fromTheTeacher(EMMessage.Type.TXT, new TextMessageBody("Hello Li Na"));
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Hello Li Na", ((TextView) row(1).findViewById(R.id.tv_chatcontent)).getText().toString());
		// With the conversation open on screen, the received text counts as read at once.
		assertEquals(0, EMChatManager.getInstance().getConversation("u1001").getUnreadMsgCount());

		row(1).findViewById(R.id.bubble).performLongClick();
		// A long press on the bubble starts the message menu for a result; answer() picks copy in
		// it, and the chat handles the returned choice.
		answer(R.id.menu_copy);
		ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Hello Li Na", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		row(0).findViewById(R.id.bubble).performLongClick();
		answer(R.id.menu_delete);
		assertEquals(1, list.getAdapter().getCount());
		// The stored conversation drops to one message too, so delete reaches the chat store and
		// not only the list.
		assertEquals(1, EMChatManager.getInstance().getConversation("u1001").getMsgCount());
	}

	@Test
	public void aVoiceIsSentAndAReceivedOnePlays() throws Exception {
		chat.sendVoice(file("mine.amr", 100).getAbsolutePath(), "3");
		// The length "3" passed to sendVoice is shown with a trailing double quote as the seconds
		// mark.
		assertEquals("3\"", ((TextView) row(0).findViewById(R.id.tv_length)).getText().toString());
		fromTheTeacher(EMMessage.Type.VOICE, new VoiceMessageBody(file("teacher.amr", 100), 2));
		String received = ((VoiceMessageBody) message(1).getBody()).getLocalUrl();
		// Gives the received file's path a 2000 ms duration so the shadowed MediaPlayer can play
		// it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(received), new ShadowMediaPlayer.MediaInfo(2000, 0));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_unread_voice).getVisibility());
		row(1).findViewById(R.id.bubble).performClick();
		// The first tap starts playback and acks the message; the second tap on the same bubble
		// stops it.
		assertTrue(VoicePlayClickListener.isPlaying);
		assertTrue(message(1).isAcked);
		row(1).findViewById(R.id.bubble).performClick();
		assertFalse(VoicePlayClickListener.isPlaying);
	}

	/** The device's geocoder, which knows one address. */
	@Implements(Geocoder.class)
	public static class CenturyAvenueGeocoder {
		@Implementation
		protected static boolean isPresent() {
			// Reporting a geocoder present lets the app look up an address for the fix.
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Returns one address, whatever the coordinates, so the row's location text is known
			// in advance.
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "88 Century Avenue");
			return Arrays.asList(address);
		}
	}

	@Test
	@Config(shadows = CenturyAvenueGeocoder.class)
	public void theDevicesLocationIsSentAndShownOnTheMap() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.23);
		here.setLongitude(121.47);
		here.setTime(System.currentTimeMillis());
		// Sets a last known GPS fix stamped with the current time for the map screen to use.
		shadowOf((LocationManager) chat.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		chat.findViewById(R.id.btn_location).performClick();
		ActivityController<BaiduMapActivity> locating = Screens.started(chat);
		Screens.settle();
		// Back from a pause, sending waits for a new fix.
		locating.pause().resume();
		assertFalse(locating.get().findViewById(R.id.sendButton).isEnabled());
		// Settling delivers the fix, which enables the send button clicked next.
		Screens.settle();
		locating.get().findViewById(R.id.sendButton).performClick();
		Screens.returnTo(chat, locating.get());
		assertEquals("88 Century Avenue", ((TextView) row(0).findViewById(R.id.tv_location)).getText().toString());
		row(0).findViewById(R.id.bubble).performClick();
		// Tapping the location bubble opens the map with the stored latitude and without the send
		// button, since it only shows a place.
		BaiduMapActivity map = (BaiduMapActivity) Screens.next(chat);
		assertEquals(31.23, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(View.GONE, map.findViewById(R.id.sendButton).getVisibility());
	}

	@Test
	public void aPictureIsSentAndAReceivedOneOpensBig() throws Exception {
		File picture = new File(chat.getFilesDir(), "class.png");
		FileOutputStream out = new FileOutputStream(picture);
		// Writes a real 40×30 PNG so the image message has a decodable file to send.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		chat.findViewById(R.id.btn_picture).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// Feeds the picker's result back as a file Uri, which the chat sends as an image message.
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(EMMessage.Status.SUCCESS, message(0).status);

		fromTheTeacher(EMMessage.Type.IMAGE, new ImageMessageBody(picture));
		// Deleting the received image's local copy (assertTrue proves it existed) means opening it
		// has to download it again into localFilePath.
		assertTrue(new File(((ImageMessageBody) message(1).getBody()).getLocalUrl()).delete());
		row(1).findViewById(R.id.bubble).performClick();
		ShowBigImage big = (ShowBigImage) Screens.next(chat);
		Screens.settle();
		assertTrue(new File(big.localFilePath).isFile());
		assertEquals(Activity.RESULT_OK, shadowOf(big).getResultCode());
	}

	@Test
	public void aReceivedFileIsDownloadedWhenOpened() throws Exception {
		fromTheTeacher(EMMessage.Type.FILE, new NormalFileMessageBody(file("menu.pdf", 2048)));
		assertEquals("menu.pdf", ((TextView) row(0).findViewById(R.id.tv_file_name)).getText().toString());
		File local = new File(((FileMessageBody) message(0).getBody()).getLocalUrl());
		// Nothing is on disk until the bubble is opened; the download then writes all 2048 bytes
		// and the file screen finishes itself.
		assertFalse(local.exists());
		row(0).findViewById(R.id.bubble).performClick();
		Activity opened = Screens.next(chat);
		assertTrue(opened instanceof ShowNormalFileActivity);
		Screens.settle();
		assertEquals(2048, local.length());
		assertTrue(opened.isFinishing());
	}

	@Test
	public void aPickedVideoIsSentAndAReceivedOneIsDownloadedAndPlayed() throws Exception {
		File video = file("party.mp4", 4096);
		// Mimics MediaStore video rows; the duration 65000 ms is 65 s, shown later as "01:05".
		final MatrixCursor videos = new MatrixCursor(new String[] {"_id", "title", "_data", "duration", "_size"});
		videos.addRow(new Object[] {7, "party", video.getAbsolutePath(), 65000, 4096});
		// The provider registered under the MediaStore authority answers only the external video
		// Uri and returns null for every other query.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri) ? videos : null;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});

		chat.findViewById(R.id.btn_video).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
		Screens.settle();
		GridView cells = (GridView) grid.findViewById(R.id.gridView);
		// The asserted result path shows that position 1 of the grid holds the cursor's single
		// video.
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		assertEquals(video.getAbsolutePath(), shadowOf(grid).getResultIntent().getStringExtra("path"));
		Screens.returnTo(chat, grid);
		assertEquals(EMMessage.Status.SUCCESS, message(0).status);
		assertEquals("01:05", ((TextView) row(0).findViewById(R.id.chatting_length_iv)).getText().toString());

		// The body carries length 65 and size 4096; opening it downloads to the player's
		// localPath, which must end up 4096 bytes and be handed to the VideoView.
		fromTheTeacher(EMMessage.Type.VIDEO, new VideoMessageBody(video, null, 65, 4096));
		row(1).findViewById(R.id.bubble).performClick();
		ShowVideoActivity player = (ShowVideoActivity) Screens.next(chat);
		Screens.settle();
		assertEquals(4096, new File(player.localPath).length());
		assertEquals(player.localPath, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
	}
}
