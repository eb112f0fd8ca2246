/*
 * Models one circle post with its images and comments, plus two in-memory flags for paging
 * comments. Comments can be replaced wholesale through setCommentList or prepended one at a time
 * with addComentFirst, which creates the list on first use. The image helpers resolve addresses
 * through CircleMsgImage and tolerate a null list. The Parcel carries the four strings and both
 * lists but not the two flags, so a rebuilt copy starts with hasOlderCommnets true and
 * isRequestingComments false.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CircleMessage implements Parcelable {
    
    String circleId;
    String accId;
    String dateTime;
    String circleMsg;
    ArrayList<CircleMsgImage> imageList;
    ArrayList<CircleMsgComment> commentList;
    
    /**
     * Starts true, so older comments count as available until setHasOlderCommnets says otherwise.
     */
    private boolean hasOlderCommnets = true;
    /**
     * Changed only through setRequestingComments in this class and read back with
     * isRequestingComments.
     */
    private boolean isRequestingComments = false;
    
    /**
     * Ignores null, creates the list lazily and inserts at index 0 so the newest comment comes
     * first, shifting existing entries right by one. Duplicates aren't checked, so adding the same
     * comment twice stores it twice.
     */
    public void addComentFirst(CircleMsgComment comment) {
        if (comment == null) {
            return;
        }
        
        if (null == commentList) {
            commentList = new ArrayList<CircleMsgComment>();
        }
        commentList.add(0, comment);
    }
    
    public String getAccId() {
        return accId;
    }
    
    public String getCircleId() {
        return circleId;
    }
    
    public String getCircleMsg() {
        return circleMsg;
    }
    
    public ArrayList<CircleMsgComment> getCommentList() {
        return commentList;
    }
    
    public String getDateTime() {
        return dateTime;
    }
    
    public ArrayList<CircleMsgImage> getImageList() {
        return imageList;
    }
    
    /**
     * Null-safe count: 0 for a null list, otherwise its size.
     */
    public int getImgCount() {
        return null == imageList ? 0 : imageList.size();
    }
    
    /**
     * Returns the big-image address at that index, or "" when the list or that element is null. An
     * index outside 0..size-1 throws IndexOutOfBoundsException, so bound it with getImgCount.
     */
    public String getImgUrl(int indexOf) {
        if (imageList != null) {
            CircleMsgImage circleMsgImage = imageList.get(indexOf);
            if (circleMsgImage != null) {
                return circleMsgImage.getBigImage();
            }
        }
        return "";
    }
    
    /**
     * Returns null for a null list, an empty array for an empty one, otherwise middle addresses in
     * list order.
     */
    public String[] getMiddleImgs() {
        String[] imgs = null;
        if (null != imageList) {
            imgs = new String[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                imgs[i] = imageList.get(i).getMiddleImage();
            }
        }
        
        return imgs;
    }
    
    /**
     * As getMiddleImgs, but with small addresses.
     */
    public String[] getSmallImgs() {
        String[] imgs = null;
        if (null != imageList) {
            imgs = new String[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                imgs[i] = imageList.get(i).getSmallImage();
            }
        }
        
        return imgs;
    }
    
    public boolean isHasOlderCommnets() {
        return hasOlderCommnets;
    }
    
    public boolean isRequestingComments() {
        return isRequestingComments;
    }
    
    public void setAccId(String accId) {
        this.accId = accId;
    }
    
    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
    
    public void setCircleMsg(String circleMsg) {
        this.circleMsg = circleMsg;
    }
    
    public void setCommentList(ArrayList<CircleMsgComment> commentList) {
        this.commentList = commentList;
    }
    
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    
    public void setHasOlderCommnets(boolean hasOlderCommnets) {
        this.hasOlderCommnets = hasOlderCommnets;
    }
    
    public void setImageList(ArrayList<CircleMsgImage> imageList) {
        this.imageList = imageList;
    }
    
    public void setRequestingComments(boolean isRequestingComments) {
        this.isRequestingComments = isRequestingComments;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Parcelable.Creator<CircleMessage> CREATOR = new Creator<CircleMessage>() {

        @Override
        public CircleMessage createFromParcel(Parcel source) {
            CircleMessage cover = new CircleMessage();
            cover.circleId = source.readString();
            cover.accId = source.readString();
            cover.dateTime = source.readString();
            cover.circleMsg = source.readString();
            
            cover.imageList = source.readArrayList(CircleMsgImage.class.getClassLoader());
            // Read after the image list because writeToParcel writes it after the image list.
            cover.commentList = source.readArrayList(CircleMsgComment.class.getClassLoader());
            return cover;
        }

        @Override
        public CircleMessage[] newArray(int size) {
            return new CircleMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(circleId);
        dest.writeString(accId);
        dest.writeString(dateTime);
        dest.writeString(circleMsg);
        
        dest.writeList(imageList);
        dest.writeList(commentList);
    }
    
}
