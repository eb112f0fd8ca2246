// Stand-in for the chat SDK (not served by any registry): a local chat store; accounts, conversations and messages live in memory.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private static final int ERROR_ACCOUNT = -1;
	private static final int ERROR_FILE = -2;

	// account -> (other account or group id -> conversation)
	private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private EMChatOptions chatOptions = new EMChatOptions();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg";
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg";
	}

	public String getCmdMessageBroadcastAction() {
		return "easemob.cmdmsg";
	}

	public synchronized EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public synchronized void setChatOptions(EMChatOptions options) {
		chatOptions = options;
	}

	public synchronized void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public synchronized void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	// Any non-empty account and password log in (the app's own server checks the password); callbacks run on the caller's thread.
	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.trim().length() == 0 || password == null || password.length() == 0) {
			callback.onError(ERROR_ACCOUNT, "empty user name or password");
			return;
		}
		List<EMConnectionListener> listeners;
		synchronized (this) {
			currentUser = userName.trim().toLowerCase();
			store(currentUser);
			listeners = new ArrayList<EMConnectionListener>(connectionListeners);
		}
		callback.onSuccess();
		for (EMConnectionListener listener : listeners) {
			listener.onConnected();
		}
	}

	public void logout(EMCallBack callback) {
		synchronized (this) {
			currentUser = null;
		}
		callback.onSuccess();
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	// Conversations are kept in memory, so loading only makes sure the account has its store.
	public synchronized void loadAllConversations() {
		if (currentUser != null) {
			store(currentUser);
		}
	}

	// No notifications are posted by this store, so there is no notification state to clear.
	public void activityResumed() {
	}

	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return currentUser == null ? new Hashtable<String, EMConversation>() : store(currentUser);
	}

	// The logged-in account's conversation with this account or group, made when it is missing; null when nobody is logged in.
	public synchronized EMConversation getConversation(String userName) {
		if (currentUser == null) {
			return null;
		}
		return conversation(currentUser, userName, EMGroupManager.getInstance().getGroup(userName) != null);
	}

	public synchronized boolean deleteConversation(String userName) {
		return currentUser != null && store(currentUser).remove(userName) != null;
	}

	public synchronized EMMessage getMessage(String msgId) {
		if (currentUser != null) {
			for (EMConversation conversation : store(currentUser).values()) {
				EMMessage message = conversation.getMessage(msgId);
				if (message != null) {
					return message;
				}
			}
		}
		return null;
	}

	/**
	 * Stores the message in the sender's conversation, "uploads" its attachment into the store folder, then gives each
	 * receiver (the account, or the group's other members) its own unread copy; the logged-in receiver gets the broadcast.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String from = message.from != null ? message.from : getCurrentUser();
		if (from == null || message.to == null) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(ERROR_ACCOUNT, from == null ? "not logged in" : "no receipt");
			}
			return;
		}
		message.from = from.toLowerCase();
		message.to = message.to.toLowerCase();
		message.direct = EMMessage.Direct.SEND;
		message.status = EMMessage.Status.INPROGRESS;
		boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
		if (message.getType() != EMMessage.Type.CMD) {
			synchronized (this) {
				conversation(message.from, message.to, group).addMessage(message);
			}
		}
		String error = upload(message, callback);
		if (error != null) {
			message.status = EMMessage.Status.FAIL;
			if (callback != null) {
				callback.onError(ERROR_FILE, error);
			}
			return;
		}
		message.status = EMMessage.Status.SUCCESS;
		// Receivers get their copies inside this call, before the callback runs, unlike the SDK,
		// which passes the message through its server.
		List<String> receivers = Collections.singletonList(message.to);
		if (group) {
			EMGroup emGroup = EMGroupManager.getInstance().getGroup(message.to);
			receivers = emGroup == null ? new ArrayList<String>() : emGroup.getMembers();
			receivers.remove(message.from);
		}
		for (String receiver : receivers) {
			deliver(message, receiver, group ? message.to : message.from, group);
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	// Marks the sender's copy as read by the logged-in account; the sender, when logged in, gets the ack broadcast.
	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		String reader = getCurrentUser();
		if (reader == null) {
			throw new EaseMobException("not logged in");
		}
		String sender = from.toLowerCase();
		EMConversation conversation = null;
		EMMessage message = null;
		synchronized (this) {
			for (EMConversation c : store(sender).values()) {
				if ((message = c.getMessage(msgId)) != null) {
					conversation = c;
					break;
				}
			}
		}
		if (message == null) {
			return;
		}
		message.isAcked = true;
		if (sender.equals(getCurrentUser())) {
			broadcast(new Intent(getAckMessageBroadcastAction()).putExtra("msgid", msgId).putExtra("from", conversation.getUserName()));
		}
	}

	// Downloads the message's attachment (the thumbnail for a video) from the store folder to its local path; runs on the caller's thread.
	public void asyncFetchMessage(EMMessage message) {
		if (!(message.body instanceof FileMessageBody)) {
			return;
		}
		String error;
		if (message.body instanceof VideoMessageBody) {
			VideoMessageBody body = (VideoMessageBody) message.body;
			error = transfer(body.thumbnailUrl, body.localThumb, null);
		} else {
			FileMessageBody body = (FileMessageBody) message.body;
			error = transfer(body.remoteUrl, body.localUrl, null);
		}
		message.status = error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
	}

	private String upload(EMMessage message, EMCallBack callback) {
		if (!(message.body instanceof FileMessageBody)) {
			return null;
		}
		FileMessageBody body = (FileMessageBody) message.body;
		String store = EMChatConfig.getInstance().getStorageUrl();
		String remote = new File(store, message.msgId + "_" + body.fileName).getAbsolutePath();
		String error = transfer(body.localUrl, remote, callback);
		if (error != null) {
			return error;
		}
		body.remoteUrl = remote;
		body.secret = UUID.randomUUID().toString();
		if (body instanceof ImageMessageBody) {
			((ImageMessageBody) body).thumbnailUrl = remote;
		} else if (body instanceof VideoMessageBody) {
			VideoMessageBody video = (VideoMessageBody) body;
			if (video.localThumb != null && new File(video.localThumb).isFile()) {
				String thumb = new File(store, message.msgId + "_thumb_" + new File(video.localThumb).getName()).getAbsolutePath();
				error = transfer(video.localThumb, thumb, null);
				video.thumbnailUrl = error == null ? thumb : null;
			}
		}
		return error;
	}

	private void deliver(EMMessage message, String receiver, String conversationName, boolean group) {
		EMMessage copy = message.copy();
		copy.direct = EMMessage.Direct.RECEIVE;
		copy.isAcked = false;
		if (copy.body instanceof FileMessageBody) {
			FileMessageBody body = (FileMessageBody) copy.body;
			File dir = EMChatConfig.getInstance().localDir(receiver);
			body.localUrl = new File(dir, copy.msgId + "_" + body.fileName).getAbsolutePath();
			if (body instanceof VideoMessageBody) {
				((VideoMessageBody) body).localThumb = new File(dir, copy.msgId + "_thumb.jpg").getAbsolutePath();
			}
			// Images, voices and video thumbnails are downloaded on arrival; videos and other files when opened.
			if (!(body instanceof NormalFileMessageBody)) {
				asyncFetchMessage(copy);
			}
		}
		boolean current = receiver.equals(getCurrentUser());
		if (copy.getType() == EMMessage.Type.CMD) {
			if (current) {
				broadcast(new Intent(getCmdMessageBroadcastAction()).putExtra("msgid", copy.msgId).putExtra("message", (Parcelable) copy));
			}
			return;
		}
		synchronized (this) {
			EMConversation conversation = conversation(receiver, conversationName, group);
			conversation.addMessage(copy);
			conversation.addUnread();
		}
		if (current) {
			broadcast(new Intent(getNewMessageBroadcastAction()).putExtra("msgid", copy.msgId).putExtra("from", copy.from));
		}
	}

	private String transfer(String from, String to, final EMCallBack callback) {
		final String[] error = new String[1];
		Context context = EMChat.getInstance().context;
		new HttpFileManager(context, EMChatConfig.getInstance().getStorageUrl()).downloadFile(from, to, null, new CloudOperationCallback() {
			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onError(String message) {
				error[0] = message;
			}

			@Override
			public void onProgress(int progress) {
				if (callback != null) {
					callback.onProgress(progress, null);
				}
			}
		});
		return error[0];
	}

	private void broadcast(Intent intent) {
		Context context = EMChat.getInstance().context;
		if (context != null) {
			context.sendOrderedBroadcast(intent, null);
		}
	}

	private Hashtable<String, EMConversation> store(String account) {
		Hashtable<String, EMConversation> store = stores.get(account);
		if (store == null) {
			store = new Hashtable<String, EMConversation>();
			stores.put(account, store);
		}
		return store;
	}

	private EMConversation conversation(String account, String userName, boolean group) {
		Hashtable<String, EMConversation> store = store(account);
		EMConversation conversation = store.get(userName);
		if (conversation == null) {
			conversation = new EMConversation(userName, group);
			store.put(userName, conversation);
		}
		conversation.group |= group;
		return conversation;
	}
}
