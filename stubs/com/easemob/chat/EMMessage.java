// Stand-in for the chat SDK (not served by any registry): a chat message; the sender and each receiver hold their own copy under the same id.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class EMMessage implements Parcelable, Serializable {
	public enum ChatType {
		Chat, GroupChat
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
		@Override
		public EMMessage createFromParcel(Parcel in) {
			return (EMMessage) MessageBody.fromBytes(in.createByteArray());
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};

	public Direct direct = Direct.SEND;
	public Status status = Status.CREATE;
	public boolean isAcked;

	private final Type type;
	final String msgId = UUID.randomUUID().toString();
	final long msgTime = System.currentTimeMillis();
	String from;
	String to;
	private ChatType chatType = ChatType.Chat;
	MessageBody body;
	private final HashMap<String, Object> attributes = new HashMap<String, Object>();

	private EMMessage(Type type) {
		this.type = type;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type);
	}

	public Type getType() {
		return type;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public String getFrom() {
		return from;
	}

	// Left unset, sendMessage sends from the logged-in account; set, the message comes in from that account.
	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public synchronized void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public synchronized void setAttribute(String key, boolean value) {
		attributes.put(key, value);
	}

	public synchronized String getStringAttribute(String key) throws EaseMobException {
		Object value = attributes.get(key);
		if (value == null) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return value.toString();
	}

	public synchronized boolean getBooleanAttribute(String key, boolean defaultValue) {
		Object value = attributes.get(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
	}

	EMMessage copy() {
		synchronized (this) {
			return (EMMessage) MessageBody.fromBytes(MessageBody.toBytes(this));
		}
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", body:" + body + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		synchronized (this) {
			dest.writeByteArray(MessageBody.toBytes(this));
		}
	}
}
