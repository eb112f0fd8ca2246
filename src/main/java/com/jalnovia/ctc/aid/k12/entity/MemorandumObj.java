/*
 * Memorandum record with nine strings: notice id, receiver id and name, sender id and name, send
 * time, title, type and content. It is Parcelable: writeToParcel writes all nine fields in order,
 * and CREATOR reads them back in that order. type starts as "CREATE" on a newly constructed
 * object, but an unparceled object takes whatever type was written.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MemorandumObj implements Parcelable{
	String notiId;
	String rcvId;
	String rcvName;
	String sendId;
	String sendName;
	String timeSend;
	String title;
	/**
	 * This default applies only at construction; setType or createFromParcel overwrite it.
	 */
	String type = "CREATE";
	String content;
	
	 
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Type sits between title and content in the stream, so reading content before type would swap
	 * the two.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(notiId);
		dest.writeString(rcvId);
		dest.writeString(rcvName);
		dest.writeString(sendId);
		dest.writeString(sendName);
		dest.writeString(timeSend);
		dest.writeString(title);
		dest.writeString(type);
		dest.writeString(content);
    }
	
	public static final Parcelable.Creator<MemorandumObj> CREATOR =new Creator<MemorandumObj>() {

		// For a round trip, a memo with type "CREATE" writes that string and reads it back, so the
		// default holds. A memo whose type was set to null comes back null, not "CREATE".
		public MemorandumObj  createFromParcel(Parcel source) {
			MemorandumObj  memorandumObj =new MemorandumObj ();
			memorandumObj.notiId=source.readString();
			memorandumObj.rcvId=source.readString();
			memorandumObj.rcvName=source.readString();
			memorandumObj.sendId=source.readString();
			memorandumObj.sendName=source.readString();
			memorandumObj.timeSend=source.readString();
			memorandumObj.title=source.readString();
			memorandumObj.type=source.readString();
			memorandumObj.content = source.readString();
			return memorandumObj;
		}

		public MemorandumObj [] newArray(int size) {
			return new MemorandumObj [size];
		}
	};
	
	public MemorandumObj() {
		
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
	
	public String getType() {
		return type;
	}
	
	public String getContent() {
		return content;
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
	
	public void setType(String type) {
		this.type=type;
	}

	
	public void setContent(String content) {
		this.content = content;
	}
	
	
}
