// Stand-in for the chat SDK (not served by any registry): one account's messages with one other account or group, oldest first.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
	private final String userName;
	boolean group;
	private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<EMMessage>());
	private int unreadMsgCount;

	EMConversation(String userName, boolean group) {
		this.userName = userName;
		this.group = group;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isGroup() {
		return group;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public int getMsgCount() {
		return messages.size();
	}

	public EMMessage getMessage(int position) {
		return messages.get(position);
	}

	public EMMessage getMessage(String msgId) {
		synchronized (messages) {
			for (EMMessage message : messages) {
				if (message.getMsgId().equals(msgId)) {
					return message;
				}
			}
		}
		return null;
	}

	public EMMessage getLastMessage() {
		synchronized (messages) {
			return messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
	}

	public void addMessage(EMMessage message) {
		synchronized (messages) {
			if (!messages.contains(message)) {
				messages.add(message);
			}
		}
	}

	public void removeMessage(String msgId) {
		// Here the message only leaves this in-memory list, unlike the SDK, whose removeMessage
		// also deletes it from the local message database.
		messages.remove(getMessage(msgId));
	}

	public synchronized int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadMsgCount = 0;
	}

	synchronized void addUnread() {
		unreadMsgCount++;
	}
}
