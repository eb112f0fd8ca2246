/*
 * Front-page item of seven strings (app address, advert index, display flag, image URL, web URL,
 * start time and end time) made Parcelable. writeToParcel and CREATOR move the fields through a
 * Parcel in one shared order. The class declares no constructor, so the default one that CREATOR
 * calls leaves every field null until it is read.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FrontPageObj implements Parcelable {
	
	/**
	 * Fields are package-private, so other classes in this package can set them without the
	 * setters.
	 */
	String appAddr;
	String advertIndex;
	String displayFlag;
	String imageUrl;
	String webUrl;
	String timeStart;
	String timeEnd;
	
	
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The time and flag values stay strings; nothing here parses or checks them, so any format the
	 * source gives passes through unchanged.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appAddr);
		dest.writeString(advertIndex);
		dest.writeString(displayFlag);
		dest.writeString(imageUrl);
		dest.writeString(webUrl);
		dest.writeString(timeStart);
		dest.writeString(timeEnd);
		
    }
	
	public static final Parcelable.Creator<FrontPageObj> CREATOR =new Creator<FrontPageObj>() {

		public FrontPageObj  createFromParcel(Parcel source) {
			FrontPageObj  obj=new FrontPageObj ();
			obj.appAddr=source.readString();
			obj.advertIndex=source.readString();
			obj.displayFlag=source.readString();
			obj.imageUrl=source.readString();
			obj.webUrl=source.readString();
			obj.timeStart=source.readString();
			obj.timeEnd=source.readString();
			return obj;
		}

		public FrontPageObj [] newArray(int size) {
			return new FrontPageObj [size];
		}
	};

	public void setAppAddr(String appAddr) {
		this.appAddr = appAddr;
	}

	public void setAdvertIndex(String advertIndex) {
		this.advertIndex = advertIndex;
	}

	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getAppAddr() {
		return appAddr;
	}

	public String getAdvertIndex() {
		return advertIndex;
	}

	public String getDisplayFlag() {
		return displayFlag;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public String getTimeEnd() {
		return timeEnd;
	}
	
	
}
