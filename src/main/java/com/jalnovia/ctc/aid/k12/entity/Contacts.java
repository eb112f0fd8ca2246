/*
 * Contact record of nine strings (id, name, imId, account type, grouping, group type, note, key
 * and portrait name) that can be passed between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and CREATOR reads them back in that order into a fresh
 * instance built with the empty constructor. Adding or moving a field therefore means editing both
 * sides together. The getters and setters only expose the fields.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Contacts implements Parcelable{
	protected String id;
	protected String name;
	protected String imId;
	protected String accType;
	protected String grouping;
	protected String groupType;
	protected String note;
	protected String key;
	protected String portraitName;
	
	public Contacts(){
		
	}
	
	
	
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The write order is the format: a reader that is off by one slot would put, for example, the
	 * name into id.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(imId);
		dest.writeString(accType);
		dest.writeString(grouping);
		dest.writeString(groupType);
		dest.writeString(note);
		dest.writeString(key);
		dest.writeString(portraitName);
    }
	
	public static final Parcelable.Creator<Contacts> CREATOR =new Creator<Contacts>() {

		// Fields are assigned directly, so values read here bypass the setters. portraitName is
		// read last, matching its last place in writeToParcel.
		public Contacts createFromParcel(Parcel source) {
			Contacts contact=new Contacts();
			contact.id=source.readString();
			contact.name=source.readString();
			contact.imId=source.readString();
			contact.accType=source.readString();
			contact.grouping=source.readString();
			contact.groupType=source.readString();
			contact.note=source.readString();
			contact.key=source.readString();
			contact.portraitName = source.readString();
			return contact;
		}

		public Contacts[] newArray(int size) {
			return new Contacts[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImId() {
		return imId;
	}

	public String getAccType() {
		return accType;
	}

	public String getGrouping() {
		return grouping;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getNote() {
		return note;
	}

	public String getKey() {
		return key;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImId(String imId) {
		this.imId = imId;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public void setGrouping(String grouping) {
		this.grouping = grouping;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPortraitName() {
		return portraitName;
	}

	public void setPortraitName(String portraitName) {
		this.portraitName = portraitName;
	}	
	
	
}
