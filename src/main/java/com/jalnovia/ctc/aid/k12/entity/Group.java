/*
 * Group record of five strings (group id, imUuId, name, note and grouping) made Parcelable.
 * writeToParcel writes them in one order, and CREATOR reads them back in the same order into a new
 * Group built with the empty constructor, so both lists must stay aligned.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Group implements Parcelable{
	
	protected String groupId;
	protected String imUuId;
	protected String groupName;
	protected String groupNote;
	protected String grpGrouping;
	
	public Group(){
		
	}
	
	
	
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * A mismatch between this order and createFromParcel would not fail loudly; values would just
	 * land in the wrong fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupId);
		dest.writeString(imUuId);
		dest.writeString(groupName);
		dest.writeString(groupNote);
		dest.writeString(grpGrouping);
		
    }
	
	public static final Parcelable.Creator<Group> CREATOR =new Creator<Group>() {

		// Direct field assignment skips the setters.
		public Group createFromParcel(Parcel source) {
			Group group=new Group();
			group.groupId=source.readString();
			group.imUuId=source.readString();
			group.groupName=source.readString();
			group.groupNote=source.readString();
			group.grpGrouping=source.readString();
			return group;
		}

		// Returns an array of the given size with every slot null.
		public Group[] newArray(int size) {
			return new Group[size];
		}
	};

	public String getGroupId() {
		return groupId;
	}

	public String getImUuId() {
		return imUuId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupNote() {
		return groupNote;
	}

	public String getGrpGrouping() {
		return grpGrouping;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setImUuId(String imUuId) {
		this.imUuId = imUuId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupNote(String groupNote) {
		this.groupNote = groupNote;
	}

	public void setGrpGrouping(String grpGrouping) {
		this.grpGrouping = grpGrouping;
	}

	
	
	
}
