/*
 * Runs one conversation screen. onCreate reads the chat type and lower-cased id from the intent,
 * binds a MessageAdapter over the SDK conversation, and registers ChatMessageReceiver at priority
 * 5 until onDestroy. The public methods taking a View switch the input bar between text and voice,
 * or start pickers whose results onActivityResult routes to the send helpers. Every send goes
 * through sendMessage, which adds the message to the conversation, refreshes the list and hands
 * the message to the chat manager with a MessageSendCallback. Voice recording is done by
 * VoiceRecordTouchListener with the recorder, wake lock and hint views held here.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.ctc.aid.hx.adapter.MessageAdapter;
import com.jalnovia.ctc.aid.hx.adapter.VoicePlayClickListener;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 聊天页面：单聊（extra "userId"）或群聊（"chatType" 2，"groupId"）。发送文字、语音、图片、位置、视频和文件，
 * 收到本会话的新消息时刷新列表，长按消息弹出消息菜单。
 */
public class ChatActivity extends BaseActivity {

	/**
	 * Values of the "chatType" extra; onCreate treats any value other than 1 as a group.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;

	/**
	 * Request codes for startActivityForResult. onActivityResult tells the results apart by them,
	 * so they must stay distinct.
	 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 3;
	public static final int REQUEST_CODE_MAP = 4;
	public static final int REQUEST_CODE_CAMERA = 18;
	public static final int REQUEST_CODE_LOCAL = 19;
	public static final int REQUEST_CODE_SELECT_VIDEO = 23;
	public static final int REQUEST_CODE_SELECT_FILE = 24;

	/** Context menu results, as ContextMenu returns them. */
	static final int RESULT_CODE_COPY = 1;
	static final int RESULT_CODE_DELETE = 2;

	View recordingContainer;
	TextView recordingHint;
	PowerManager.WakeLock wakeLock;
	VoiceRecorder voiceRecorder;
	String toChatUsername;
	int chatType;

	EMConversation conversation;
	MessageAdapter adapter;
	ListView listView;
	private EditText messageEdit;
	private View sendButton;
	private View voiceModeButton;
	private View keyboardModeButton;
	private View pressToSpeakButton;
	private View moreContainer;
	/**
	 * Target file of the pending camera capture; the camera writes the photo there, and
	 * onActivityResult sends it.
	 */
	private File cameraFile;
	private ChatMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		recordingContainer = findViewById(R.id.recording_container);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		listView = (ListView) findViewById(R.id.list);
		messageEdit = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = findViewById(R.id.btn_send);
		voiceModeButton = findViewById(R.id.btn_set_mode_voice);
		keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		moreContainer = findViewById(R.id.more);

		voiceRecorder = new VoiceRecorder();
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while the lock is held.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "k12:chat");
		pressToSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));

		// Chat ids are kept lower-case, as the contacts and the conversations are keyed.
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = getIntent().getStringExtra("userId").toLowerCase();
		} else {
			toChatUsername = getIntent().getStringExtra("groupId").toLowerCase();
			findViewById(R.id.btn_group_members).setVisibility(View.VISIBLE);
		}
		// The title falls back to the raw id when the contacts have no entry for it.
		Contacts contact = App.getInstance().getContacts().get(toChatUsername);
		((TextView) findViewById(R.id.title)).setText(contact != null ? contact.getName() : toChatUsername);

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// Opening the chat marks its messages as read.
		conversation.resetUnreadMsgCount();
		adapter = new MessageAdapter(this, conversation, chatType == CHATTYPE_GROUP);
		listView.setAdapter(adapter);
		refresh();

		// Above the main screen's receiver (priority 3), so this chat's messages stop here.
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		// Paired with unregisterReceiver in onDestroy, so the receiver stays registered while the
		// activity is paused as well.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeated on every return, so messages counted as unread in the meantime are cleared and
		// the list is redrawn.
		conversation.resetUnreadMsgCount();
		adapter.refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Released when the chat leaves the foreground, so the screen is not kept on afterwards.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		// Stops any voice message still playing when the chat leaves the foreground.
		if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
			VoicePlayClickListener.currentPlayListener.stopPlayVoice();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Redraws the messages and scrolls to the newest.
	 */
	void refresh() {
		adapter.refresh();
		// Skipped for an empty list, where count − 1 would be −1.
		if (adapter.getCount() > 0) {
			listView.setSelection(adapter.getCount() - 1);
		}
	}

	/**
	 * Whether a new message belongs to this chat: a group's messages are addressed to the group,
	 * a single chat's come from the other account.
	 */
	boolean isForThisChat(EMMessage message) {
		if (chatType == CHATTYPE_GROUP) {
			// A group message is addressed to the group and sent by a member; a single-chat
			// message is sent by the other account.
			return message.getChatType() == EMMessage.ChatType.GroupChat && toChatUsername.equals(message.getTo());
		}
		return message.getChatType() == EMMessage.ChatType.Chat && toChatUsername.equals(message.getFrom());
	}

	public void back(View view) {
		finish();
	}

	/**
	 * The server knows a group by its own id (the group contact's id), not by its chat id.
	 */
	public void showGroupMembers(View view) {
		Contacts group = App.getInstance().getContacts().get(toChatUsername);
		startActivity(new Intent(this, GroupersActivity.class).putExtra("groupId",
				group != null ? group.getId() : toChatUsername));
	}

	/**
	 * Hides the text box, send button and extra panel and shows press-to-speak. setModeKeyboard
	 * reverses this, except for the extra panel, which stays hidden.
	 */
	public void setModeVoice(View view) {
		moreContainer.setVisibility(View.GONE);
		messageEdit.setVisibility(View.GONE);
		sendButton.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.GONE);
		keyboardModeButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.VISIBLE);
	}

	public void setModeKeyboard(View view) {
		pressToSpeakButton.setVisibility(View.GONE);
		keyboardModeButton.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.VISIBLE);
		messageEdit.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.VISIBLE);
	}

	public void toggleMore(View view) {
		moreContainer.setVisibility(moreContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void send(View view) {
		String content = messageEdit.getText().toString();
		// An empty box sends nothing, but text made only of spaces is still sent.
		if (content.length() > 0) {
			sendMessage(EMMessage.Type.TXT, new TextMessageBody(content));
			messageEdit.setText("");
		}
	}

	public void takePicture(View view) {
		// App-specific external storage, which is null when external storage is unavailable.
		File dir = getExternalFilesDir("images");
		if (dir == null) {
			Toast.makeText(this, R.string.sd_card_unavailable, Toast.LENGTH_SHORT).show();
			return;
		}
		dir.mkdirs();
		// The name joins the chat id and the current milliseconds, e.g. an id "u1" gives "u1"
		// followed by the time and ".jpg".
		cameraFile = new File(dir, toChatUsername + System.currentTimeMillis() + ".jpg");
		// EXTRA_OUTPUT makes the camera write the full photo to that file, and onActivityResult
		// then checks that the file exists.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
	}

	public void selectPicture(View view) {
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_LOCAL);
	}

	public void selectLocation(View view) {
		startActivityForResult(new Intent(this, BaiduMapActivity.class), REQUEST_CODE_MAP);
	}

	public void selectVideo(View view) {
		startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
	}

	public void selectFile(View view) {
		startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
				.addCategory(Intent.CATEGORY_OPENABLE), REQUEST_CODE_SELECT_FILE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The context menu returns its choice as the result code, which is never RESULT_OK, so it
		// is handled before that check.
		if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
			onContextMenuResult(resultCode, data);
			return;
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		// Any completed pick closes the extra-functions panel.
		moreContainer.setVisibility(View.GONE);
		switch (requestCode) {
		case REQUEST_CODE_CAMERA:
			// The intent is not used here; the file the camera was told to write is checked
			// instead.
			if (cameraFile != null && cameraFile.exists()) {
				sendPicture(cameraFile.getAbsolutePath());
			}
			break;
		case REQUEST_CODE_LOCAL:
			// A picker result with no uri is ignored.
			if (data != null && data.getData() != null) {
				sendPicture(getPath(data.getData()));
			}
			break;
		case REQUEST_CODE_MAP:
			// The map screen returns an address with latitude and longitude, and an empty address
			// is reported with a toast.
			String address = data.getStringExtra("address");
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(this, R.string.unable_to_get_location, Toast.LENGTH_SHORT).show();
			} else {
				sendMessage(EMMessage.Type.LOCATION, new LocationMessageBody(address,
						data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
			}
			break;
		// Example: 15500 ms becomes 15 s, because integer division drops the rest.
		case REQUEST_CODE_SELECT_VIDEO:
			// The video picker returns the file and its length in milliseconds.
			sendVideo(data.getStringExtra("path"), data.getIntExtra("dur", 0) / 1000);
			break;
		case REQUEST_CODE_SELECT_FILE:
			if (data != null && data.getData() != null) {
				sendFile(getPath(data.getData()));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copy puts a text message on the clipboard; delete removes the message from the conversation.
	 */
	private void onContextMenuResult(int resultCode, Intent data) {
		if (data == null) {
			return;
		}
		// A missing position gives −1, which the range check then rejects.
		int position = data.getIntExtra("position", -1);
		if (position < 0 || position >= adapter.getCount()) {
			return;
		}
		EMMessage message = adapter.getItem(position);
		switch (resultCode) {
		case RESULT_CODE_COPY:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Precondition: the chosen message has a TextMessageBody, since the cast throws
			// ClassCastException for any other body.
			clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessageBody) message.getBody()).getMessage()));
			break;
		case RESULT_CODE_DELETE:
			// Removed from the conversation by message id, then the list is redrawn.
			conversation.removeMessage(message.getMsgId());
			adapter.refresh();
			break;
		default:
			break;
		}
	}

	/**
	 * The file behind a picked item: the path of a file uri, else the media store's data column.
	 */
	private String getPath(Uri uri) {
		// A file uri already carries the path.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// Other uris are resolved through the media store's DATA column; a result with no row
		// gives null, which the send helpers report as not found.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// Closed in finally, so the cursor is released on both return paths.
			cursor.close();
		}
	}

	private void sendPicture(String filePath) {
		// Null covers a failed uri lookup, and the exists check covers a missing file.
		if (filePath == null || !new File(filePath).exists()) {
			Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT).show();
			return;
		}
		sendMessage(EMMessage.Type.IMAGE, new ImageMessageBody(new File(filePath)));
	}

	/**
	 * The voice file recorded by VoiceRecordTouchListener, with its length in seconds.
	 */
	void sendVoice(String filePath, String length) {
		if (!new File(filePath).exists()) {
			return;
		}
		// The length text must be a whole number of seconds, e.g. "5".
		sendMessage(EMMessage.Type.VOICE, new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
	}

	/**
	 * A video with its length in seconds and a thumbnail taken from it.
	 */
	private void sendVideo(String filePath, int seconds) {
		if (filePath == null || !new File(filePath).exists()) {
			Toast.makeText(this, R.string.cant_find_video, Toast.LENGTH_SHORT).show();
			return;
		}
		File videoFile = new File(filePath);
		// A new name for each send in the app's cache directory, so the thumbnails of earlier
		// videos are not overwritten.
		File thumbFile = new File(getCacheDir(), "thvideo" + System.currentTimeMillis() + ".jpg");
		// MINI_KIND asks for a small frame rather than a full-size one; it is written as JPEG at
		// quality 100.
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
		if (thumb != null) {
			try {
				FileOutputStream out = new FileOutputStream(thumbFile);
				thumb.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The message carries the length in seconds and the file size in bytes.
		sendMessage(EMMessage.Type.VIDEO, new VideoMessageBody(videoFile, thumbFile.getAbsolutePath(), seconds,
				videoFile.length()));
	}

	private void sendFile(String filePath) {
		if (filePath == null || !new File(filePath).exists()) {
			Toast.makeText(this, R.string.file_does_not_exist, Toast.LENGTH_SHORT).show();
			return;
		}
		sendMessage(EMMessage.Type.FILE, new NormalFileMessageBody(new File(filePath)));
	}

	/**
	 * Adds the message to this conversation and sends it; the list shows it at once and again
	 * when sending ends, with its sent or failed state.
	 */
	private void sendMessage(EMMessage.Type type, MessageBody body) {
		EMMessage message = EMMessage.createSendMessage(type);
		// Only group chats set the chat type here; a single chat keeps the message's default type.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.addBody(body);
		// The receipt is the recipient: a user id or a group id, depending on chatType.
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		refresh();
		EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this));
	}
}
