/*
 * Holds one shared post, made of text, a '|'-separated image path string, a link and author ids,
 * together with its list of ShareComment objects, and parcels the whole tree. Comments are
 * prepended one at a time or appended in batches, and removed by ShareComment equality. The flags
 * hasOlderCommnets and isRequestingComments live only on the in-memory object; they are not
 * parceled, so a rebuilt message starts with true and false. The time string uses the same lazy
 * cache as ShareComment.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareMessage implements Parcelable {
    private String mSTime;
    String content;
    String discription;
    String imgpath;
    String mid;
    long time;
    String type;
    String uid;
    String uname;
    String url;
    /**
     * Starts true, so a message reports older comments until a caller sets it false.
     */
    private boolean hasOlderCommnets = true;
    private boolean isRequestingComments = false;

    /**
     * Ignores null; creates the list on first use, then inserts at index 0 so the most recent
     * addition comes first.
     */
    public void addComentFirst(ShareComment shareComment) {
        if (shareComment != null) {
            if (comments == null) {
                comments = new ArrayList<ShareComment>();
            }
            comments.add(0, shareComment);
        }
    }

    /**
     * Null or empty input leaves comments untouched, including leaving it null; otherwise the
     * comments are appended in the given order after the existing entries.
     */
    public void addComents(List<ShareComment> shareComments) {
        if (shareComments != null && shareComments.size() != 0) {
            if (comments == null) {
                comments = new ArrayList<ShareComment>();
            }
            comments.addAll(shareComments);
        }
    }

    /**
     * List.remove(Object) deletes only the first entry that ShareComment.equals matches on cid,
     * mid, muid and uid; a comment that is not present is a no-op.
     */
    public void delComment(ShareComment shareComment) {
        if (shareComment != null && comments != null && comments.size() != 0) {
            comments.remove(shareComment);
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Two messages are equal when uid and mid both match; hashCode uses the same pair.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ShareMessage &&
                ((ShareMessage) o).getUid().equals(uid) &&
                ((ShareMessage) o).getMid().equals(mid);
    }

    /**
     * Returns the internal list itself, or null if no comment was ever added, set or read from a
     * parcel.
     */
    public List<ShareComment> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getDiscription() {
        return discription;
    }

    /**
     * Counts the pieces of imgpath split on a literal '|', which the backslashes escape for the
     * regex. For example 'a.jpg|b.jpg|c.jpg' gives 3; String.split drops trailing empty pieces, so
     * 'a.jpg|b.jpg|' gives 2.
     */
    public int getImgCount() {
        return imgpath != null ? imgpath.split("\\|").length : 0;
    }

    /**
     * Splits again on every call; index must be from 0 to getImgCount() - 1, otherwise the array
     * access throws ArrayIndexOutOfBoundsException. Returns null only when imgpath is null.
     */
    public String getImgUrl(int index) {
        String[] imgs = imgpath == null ? null : imgpath.split("\\|");
        return imgs != null ? imgs[index] : null;
    }

    public String getImgpath() {
        return imgpath;
    }

    /**
     * Returns a fresh array on each call, so changing it does not alter imgpath.
     */
    public String[] getImgs() {
        return imgpath == null ? null : imgpath.split("\\|");
    }

    public String getMid() {
        return mid;
    }

    public String getSTime() {
        if (mSTime == null) {
            mSTime = DateFormatUtils.formatDate(time);
        }
        return mSTime;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUrl() {
        return url;
    }

    @Override public int hashCode() {
        return uid.hashCode() * mid.hashCode();
    }

    public boolean isHasOlderCommnets() {
        return hasOlderCommnets;
    }

    public boolean isRequestingComments() {
        return isRequestingComments;
    }

    /**
     * Stores the caller's list reference, so later add and delete calls on this message change
     * that same list.
     */
    public void setComments(List<ShareComment> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setHasOlderCommnets(boolean hasOlderCommnets) {
        this.hasOlderCommnets = hasOlderCommnets;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setRequestingComments(boolean isRequestingComments) {
        this.isRequestingComments = isRequestingComments;
    }

    public void setTime(long time) {
        this.time = time;
        mSTime = DateFormatUtils.formatDate(time);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null until the first add, set or non-null parcel array; the add methods create an ArrayList
     * lazily.
     */
    List<ShareComment> comments;

    /**
     * Writes nine fields and then the comment array, and CREATOR reads them back in the same
     * order. Each comment is written by its own writeToParcel through writeParcelableArray.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(discription);
        dest.writeString(imgpath);
        dest.writeString(mid);
        dest.writeLong(time);
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeString(url);
        if (comments != null) {
            ShareComment[] scs = new ShareComment[comments.size()];
            dest.writeParcelableArray(comments.toArray(scs), flags);
        } else {
            // the reader always expects an array entry, so write a null marker
            dest.writeParcelableArray(null, flags);
        }
    }

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override public ShareMessage createFromParcel(Parcel source) {
            ShareMessage shareMessage = new ShareMessage();
            shareMessage.content = source.readString();
            shareMessage.discription = source.readString();
            shareMessage.imgpath = source.readString();
            shareMessage.mid = source.readString();
            shareMessage.time = source.readLong();
            shareMessage.type = source.readString();
            shareMessage.uid = source.readString();
            shareMessage.uname = source.readString();
            shareMessage.url = source.readString();
            // Uses ShareComment's class loader so the elements can be rebuilt with their CREATOR.
            // A null array leaves comments null and an empty one yields an empty list, so both
            // states survive a round trip.
            Parcelable[] pas = source.readParcelableArray(ShareComment.class
                    .getClassLoader());
            if (pas != null) {
                // Always true on a freshly constructed message; the lazy creation matches the add
                // methods.
                if (shareMessage.comments == null) {
                    shareMessage.comments = new ArrayList<ShareComment>();
                }
                for (Parcelable p : pas) {
                    shareMessage.comments.add((ShareComment) p);
                }
            }
            return shareMessage;
        }

        @Override public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };
}
