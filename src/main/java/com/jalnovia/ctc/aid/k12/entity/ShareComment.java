/*
 * Holds one comment record as plain string fields plus a numeric time, and lets it cross Android
 * component boundaries as a Parcel. writeToParcel and CREATOR handle the same seven fields in the
 * same order. The formatted time string is derived from time, cached in mSTime and never parceled,
 * so a rebuilt instance recomputes it on first read.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;

public class ShareComment implements Parcelable {
    /**
     * Cache for DateFormatUtils.formatDate(time); null means it has not been computed yet.
     */
    private String mSTime;
    String cid;
    String uname;
    String mid;
    String uid;
    String content;
    long time;
    String muid;

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Identity is the four id fields cid, mid, muid and uid; content, uname and time play no part,
     * so ShareMessage.delComment removes a comment whose ids match even if its text differs.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ShareComment &&
                ((ShareComment) o).getCid().equals(cid) &&
                ((ShareComment) o).getMid().equals(mid) &&
                ((ShareComment) o).getMuid().equals(muid) &&
                ((ShareComment) o).getUid().equals(uid);
    }

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getMid() {
        return mid;
    }

    public String getMuid() {
        return muid;
    }

    /**
     * Formats on the first call and reuses the string afterwards; this stays in step with time
     * because setTime refreshes the cache whenever time changes through the setter.
     */
    public String getSTime() {
        if (mSTime == null) {
            mSTime = DateFormatUtils.formatDate(time);
        }
        return mSTime;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    /**
     * Built from the same four fields as equals, so equal comments hash alike; keep the two
     * methods in step when changing which fields define identity.
     */
    @Override public int hashCode() {
        return cid.hashCode() * mid.hashCode() * muid.hashCode()
                * uid.hashCode();
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setTime(long time) {
        this.time = time;
        // Recomputes eagerly so a string cached for an earlier time is never returned.
        mSTime = DateFormatUtils.formatDate(time);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Field order here is the wire format: CREATOR must read cid, uname, mid, uid, content, time,
     * muid in exactly this order, or every later value lands in the wrong field.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(uname);
        dest.writeString(mid);
        dest.writeString(uid);
        dest.writeString(content);
        dest.writeLong(time);
        dest.writeString(muid);
    }

    public static final Creator<ShareComment> CREATOR = new Creator<ShareComment>() {
        // Assigns fields directly rather than through setTime, leaving mSTime null so getSTime
        // formats it on demand.
        @Override public ShareComment createFromParcel(Parcel source) {
            ShareComment shareComment = new ShareComment();
            shareComment.cid = source.readString();
            shareComment.uname = source.readString();
            shareComment.mid = source.readString();
            shareComment.uid = source.readString();
            shareComment.content = source.readString();
            shareComment.time = source.readLong();
            shareComment.muid = source.readString();
            return shareComment;
        }

        @Override public ShareComment[] newArray(int size) {
            return new ShareComment[size];
        }
    };

}
