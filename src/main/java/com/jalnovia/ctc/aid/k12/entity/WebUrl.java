/*
 * Carries checkUrl, dietaryUrl, eventUrl and a rec string between Android components as a Parcel;
 * it has no logic beyond its getters and setters.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebUrl implements Parcelable {
    String checkUrl;
    String dietaryUrl;
    String eventUrl;
    String rec;

    @Override public int describeContents() {
        return 0;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getDietaryUrl() {
        return dietaryUrl;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getRec() {
        return rec;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public void setDietaryUrl(String dietaryUrl) {
        this.dietaryUrl = dietaryUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    /**
     * The four strings are written in declaration order, which is the layout CREATOR reads. A null
     * field is written as null and reads back as null, since writeString and readString both
     * accept it.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkUrl);
        dest.writeString(dietaryUrl);
        dest.writeString(eventUrl);
        dest.writeString(rec);

    }

    public static final Creator<WebUrl> CREATOR = new Creator<WebUrl>() {
        @Override public WebUrl createFromParcel(Parcel source) {
            WebUrl webUrl = new WebUrl();
            webUrl.checkUrl = source.readString();
            webUrl.dietaryUrl = source.readString();
            webUrl.eventUrl = source.readString();
            webUrl.rec = source.readString();
            return webUrl;
        }

        @Override public WebUrl[] newArray(int size) {
            return new WebUrl[size];
        }
    };
}
