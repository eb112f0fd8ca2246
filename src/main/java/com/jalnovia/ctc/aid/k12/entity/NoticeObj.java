/*
 * Notice record of seven strings (notice id, receiver id and name, sender id and name, send time
 * and title) made Parcelable. writeToParcel and CREATOR.createFromParcel list the fields in the
 * same order, which lets an instance survive a Parcel round trip. Unlike MemorandumObj, it has no
 * type or content field and no default values.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeObj implements Parcelable{
	/**
	 * Package-private fields, reachable from any class in this package.
	 */
	String notiId;
	String rcvId;
	String rcvName;
	String sendId;
	String sendName;
	String timeSend;
	String title;
	
	
	 
	public int describeContents() {
		return 0;
	}
	
	/**
	 * There are seven writes; the reader must perform exactly seven reads in this order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notiId);
		dest.writeString(rcvId);
		dest.writeString(rcvName);
		dest.writeString(sendId);
		dest.writeString(sendName);
		dest.writeString(timeSend);
		dest.writeString(title);
		
    }
	
	public static final Parcelable.Creator<NoticeObj> CREATOR =new Creator<NoticeObj>() {

		public NoticeObj  createFromParcel(Parcel source) {
			// Fields are package-private, so they are assigned directly without the setters.
			NoticeObj  noticeObj =new NoticeObj ();
			noticeObj.notiId=source.readString();
			noticeObj.rcvId=source.readString();
			noticeObj.rcvName=source.readString();
			noticeObj.sendId=source.readString();
			noticeObj.sendName=source.readString();
			noticeObj.timeSend=source.readString();
			noticeObj.title=source.readString();
			return noticeObj;
		}

		public NoticeObj [] newArray(int size) {
			return new NoticeObj [size];
		}
	};
	
	public NoticeObj() {
		
	}


	public String getNotiId() {
		return notiId;
	}


	public String getRcvId() {
		return rcvId;
	}


	public String getRcvName() {
		return rcvName;
	}


	public String getSendId() {
		return sendId;
	}


	public String getSendName() {
		return sendName;
	}


	public String getTimeSend() {
		return timeSend;
	}


	public String getTitle() {
		return title;
	}


	public void setNotiId(String notiId) {
		this.notiId = notiId;
	}


	public void setRcvId(String rcvId) {
		this.rcvId = rcvId;
	}


	public void setRcvName(String rcvName) {
		this.rcvName = rcvName;
	}


	public void setSendId(String sendId) {
		this.sendId = sendId;
	}


	public void setSendName(String sendName) {
		this.sendName = sendName;
	}


	public void setTimeSend(String timeSend) {
		this.timeSend = timeSend;
	}


	public void setTitle(String title) {
		this.title = title;
	}

	
	
	
}
