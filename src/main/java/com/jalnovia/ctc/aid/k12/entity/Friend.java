/*
 * Friend record of six strings (account id, imUuId, account type, nickname, grouping and portrait
 * name) made Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel mirror each other field for field, and that match is what keeps a round
 * trip intact.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Friend implements Parcelable{
	
	protected String accId;
	protected String imUuId;
	protected String accType;
	protected String accNickName;
	protected String friGrouping;
	protected String portraitName;
	
	public Friend(){
		
	}
	
	
	
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * There are six writes in this order. Any field added here needs a matching read at the same
	 * position in createFromParcel.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(accId);
		dest.writeString(imUuId);
		dest.writeString(accType);
		dest.writeString(accNickName);
		dest.writeString(friGrouping);
		dest.writeString(portraitName);
		
    }
	
	public static final Parcelable.Creator<Friend> CREATOR =new Creator<Friend>() {

		// Builds the object with the empty constructor, then sets the fields in write order. A
		// null written on one side comes back as null.
		public Friend createFromParcel(Parcel source) {
			Friend friend=new Friend();
			friend.accId=source.readString();
			friend.imUuId=source.readString();
			friend.accType=source.readString();
			friend.accNickName=source.readString();
			friend.friGrouping=source.readString();
			friend.portraitName = source.readString();
			return friend;
		}

		public Friend[] newArray(int size) {
			return new Friend[size];
		}
	};

	public String getAccId() {
		return accId;
	}

	public String getImUuId() {
		return imUuId;
	}

	public String getAccType() {
		return accType;
	}

	public String getAccNickName() {
		return accNickName;
	}

	public String getFriGrouping() {
		return friGrouping;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public void setImUuId(String imUuId) {
		this.imUuId = imUuId;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public void setAccNickName(String accNickName) {
		this.accNickName = accNickName;
	}

	public void setFriGrouping(String friGrouping) {
		this.friGrouping = friGrouping;
	}

	public String getPortraitName() {
		return portraitName;
	}

	public void setPortraitName(String portraitName) {
		this.portraitName = portraitName;
	}




	
	
	
}
