/*
 * Holds one album's cover data as strings plus a list of CircleMsgImage entries, and lets Android
 * pass it between components through Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order: schoolYear, semester, albumId, dateTime, albumMsg,
 * then the image list. getMiddleImage uses the first image as the cover thumbnail.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumCover implements Parcelable {
                
	String albumId;
	String schoolYear;
	String semester;
	String dateTime;
	String albumMsg;
	ArrayList<CircleMsgImage> imageList;
	
	public AlbumCover() {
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
	 * Returns the first image's middle-size address as resolved by CircleMsgImage, or an empty
	 * string when the list is null or empty, so callers need no null check on the list themselves.
	 */
	public String getMiddleImage() {
        if (null != imageList && imageList.size() > 0) {
            return imageList.get(0).getMiddleImage();
        }
	    return "";
	}
	
	public String getSchoolYear() {
	    return schoolYear;
	}
	
	public String getSemester() {
	    return semester;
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
	
	public void setSchoolYear(String schoolYear) {
	    this.schoolYear = schoolYear;
	}
	
	public void setSemester(String semester) {
	    this.semester = semester;
	}
	
	@Override
    public int describeContents() {
	    return 0;
	}
	
	public static final Parcelable.Creator<AlbumCover> CREATOR = new Creator<AlbumCover>() {

        @Override
        public AlbumCover createFromParcel(Parcel source) {
            // Fields are read in exactly the order writeToParcel wrote them; a mismatch would
            // silently swap values between fields.
            AlbumCover cover = new AlbumCover();
            cover.schoolYear = source.readString();
            cover.semester = source.readString();
            cover.albumId = source.readString();
            cover.dateTime = source.readString();
            cover.albumMsg = source.readString();
            
            // The class loader lets each element be rebuilt through CircleMsgImage.CREATOR; a list
            // written as null comes back as null.
            cover.imageList = source.readArrayList(CircleMsgImage.class.getClassLoader());
            return cover;
        }

        @Override
        public AlbumCover[] newArray(int size) {
            return new AlbumCover[size];
        }
	    
	};

	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(schoolYear);
	    dest.writeString(semester);
	    dest.writeString(albumId);
	    dest.writeString(dateTime);
	    dest.writeString(albumMsg);
	    
        dest.writeList(imageList);
	}
	
}
