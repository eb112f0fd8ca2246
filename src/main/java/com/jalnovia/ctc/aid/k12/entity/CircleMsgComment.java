/*
 * Carries one circle comment: sender and receiver ids, the text and a date-time string. It crosses
 * components as a Parcelable. writeToParcel writes the four strings in a fixed order, and CREATOR
 * reads them back in that same order into a new instance. Only comment and senderId have getters
 * here, yet receiverId and dateTime still cross the parcel.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 圈子评论，由getCircleList和getCommentList返回，也在发表评论成功后本地生成
 */
public class CircleMsgComment implements Parcelable {
	
	String senderId;
	String receiverId;
	String comment;
	String dateTime;
	
	public String getComment() {
		return comment;
	}
	
	public String getSenderId() {
		return senderId;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	
    @Override
    public int describeContents() {
	    // 0 means the contents hold no file descriptors.
	    return 0;
	}
	
	public static final Parcelable.Creator<CircleMsgComment> CREATOR = new Creator<CircleMsgComment>() {

        @Override
        public CircleMsgComment createFromParcel(Parcel source) {
        	CircleMsgComment comment = new CircleMsgComment();
            // Order: senderId, receiverId, comment, dateTime, as in writeToParcel.
            comment.senderId = source.readString();
            comment.receiverId = source.readString();
            comment.comment = source.readString();
            comment.dateTime = source.readString();
            return comment;
        }

        @Override
        public CircleMsgComment[] newArray(int size) {
            return new CircleMsgComment[size];
        }
	    
	};

	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    // A new field must be written here and read at the same point in createFromParcel; if the
	    // two orders differ, values shift into the wrong fields.
	    dest.writeString(senderId);
	    dest.writeString(receiverId);
	    dest.writeString(comment);
	    dest.writeString(dateTime);
	}
	
}
