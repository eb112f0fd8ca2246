/*
 * Carries one album post with its ids, a date-time string, the message text and its images, and
 * can be passed through a Parcel. The three image helpers turn the CircleMsgImage list into string
 * arrays of big, middle or small addresses, each in list order. Parcel order is albumId, accId,
 * dateTime, albumMsg, then images, and both directions must keep it.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumMessage implements Parcelable {
    
    String albumId;
    String accId;
    String dateTime;
    String albumMsg;
    ArrayList<CircleMsgImage> imageList;
    
    public String getAccId() {
        return accId;
    }
    
    public String getAlbumId() {
        return albumId;
    }
    
    public String getAlbumMsg() {
        return albumMsg;
    }
    
    public String getDateTime() {
        return dateTime;
    }
    
    public ArrayList<CircleMsgImage> getImageList() {
        return imageList;
    }
    
    /**
     * Builds one big-image address per list entry, at the same index. It returns null when the
     * list is null and an empty array when the list is empty, so callers must check for null.
     */
    public String[] getImgs() {
        String[] imgs = null;
        if (null != imageList) {
            imgs = new String[imageList.size()];
            for (int i = 0; i < imageList.size(); i++) {
                imgs[i] = imageList.get(i).getBigImage();
            }
        }
        
        return imgs;
    }
    
    /**
     * Same shape as getImgs, but with middle-size addresses.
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
     * First 10 characters of dateTime, the "yyyy-MM-dd" part of "yyyy-MM-dd HH:mm:ss". Null when
     * dateTime is null; throws when it is shorter.
     */
    public String getSTime() {
        return dateTime == null ? null : dateTime.substring(0, 10);
    }
    
    /**
     * Same result as getMiddleImgs but with small addresses; the manual counter keeps each address
     * at its entry's index, as the indexed loops do.
     */
    public String[] getSmallImgs() {
        String[] imgs = null;
        if (null != imageList) {
            imgs = new String[imageList.size()];
            int i = 0;
            for (CircleMsgImage image : imageList) {
                imgs[i] = image.getSmallImage();
                i++;
            }
        }
        
        return imgs;
    }
    
    public void setAccId(String accId) {
        this.accId = accId;
    }
    
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
    
    public void setAlbumMsg(String albumMsg) {
        this.albumMsg = albumMsg;
    }
    
    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
    
    public void setImageList(ArrayList<CircleMsgImage> imageList) {
        this.imageList = imageList;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public static final Parcelable.Creator<AlbumMessage> CREATOR = new Creator<AlbumMessage>() {

        @Override
        public AlbumMessage createFromParcel(Parcel source) {
            // No constructor is declared, so the implicit one leaves every field null until the
            // reads below fill it.
            AlbumMessage cover = new AlbumMessage();
            cover.albumId = source.readString();
            cover.accId = source.readString();
            cover.dateTime = source.readString();
            cover.albumMsg = source.readString();
            
            // A list written as null reads back as null, and the image helpers then return null.
            cover.imageList = source.readArrayList(CircleMsgImage.class.getClassLoader());
            return cover;
        }

        @Override
        public AlbumMessage[] newArray(int size) {
            return new AlbumMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(albumId);
        dest.writeString(accId);
        dest.writeString(dateTime);
        dest.writeString(albumMsg);
        
        dest.writeList(imageList);
    }
    
}
