/*
 * Holds one banner entry: an id, an app address, an index, a display flag, a web URL and a start
 * and end time, all kept as strings exactly as set. The class does no parsing or checking, so any
 * numeric or time comparison is up to callers. Parceling writes and reads the seven fields in one
 * fixed order: advertId, appAddr, advertIndex, displayFlag, webUrl, timeStart, timeEnd.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
            
	String advertId;
	String appAddr;
	/**
	 * Kept as text, so comparing values as strings puts "10" before "9"; convert before ordering
	 * by number.
	 */
	String advertIndex;
	String displayFlag;
	String webUrl;
	String timeStart;
	String timeEnd;
	
	public Banner() {
	}
	
	public String getAdvertId() {
        return advertId;
    }

    public String getAdvertIndex() {
        return advertIndex;
    }

    public String getAppAddr() {
        return appAddr;
    }

    public String getDisplayFlag() {
        return displayFlag;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdvertIndex(String advertIndex) {
        this.advertIndex = advertIndex;
    }

    public void setAppAddr(String appAddr) {
        this.appAddr = appAddr;
    }

    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public int describeContents() {
	    return 0;
	}
	
	public static final Parcelable.Creator<Banner> CREATOR = new Creator<Banner>() {

        @Override
        public Banner createFromParcel(Parcel source) {
    		// Each read must follow the write order; reordering only one side would, for example,
    		// put the web URL into the display flag.
    		Banner cover = new Banner();
            cover.advertId = source.readString();
            cover.appAddr = source.readString();
            cover.advertIndex = source.readString();
            cover.displayFlag = source.readString();
            cover.webUrl = source.readString();
            cover.timeStart = source.readString();
            cover.timeEnd = source.readString();
            return cover;
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
	};

	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(advertId);
	    dest.writeString(appAddr);
	    dest.writeString(advertIndex);
	    dest.writeString(displayFlag);
	    dest.writeString(webUrl);
	    dest.writeString(timeStart);
	    dest.writeString(timeEnd);
	}
	
}
