package com.jalnovia.ctc.aid.k12.entity;

import com.jalnovia.ctc.aid.http.HttpRequestTask;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class CircleMsgImage implements Parcelable {
                
	String index;
	String smallImage;
	String middleImage;
	String bigImage;
	
	public String getBigImage() {
	    if (null != bigImage && !bigImage.startsWith(File.separator)) {
            return "http://" + HttpRequestTask.SERVER_HOST + ":9380/Kindergarten/app/imageDownload?filename=" + bigImage;
	    } else if (null != bigImage && bigImage.startsWith(File.separator)) {
	        return "file://" + bigImage;
	    } else {
	        return bigImage;
	    }
	}
	
	public String getIndex() {
	    return index;
	}
	
	/**
	 * Same three-way rule as getBigImage, applied to middleImage.
	 */
	public String getMiddleImage() {
        if (null != middleImage && !middleImage.startsWith(File.separator)) {
            return "http://" + HttpRequestTask.SERVER_HOST + ":9380/Kindergarten/app/imageDownload?filename=" + middleImage;
        } else if (null != middleImage && middleImage.startsWith(File.separator)) {
            return "file://" + middleImage;
        } else {
            return middleImage;
        }
	}
	
	/**
	 * Same rule again, applied to smallImage.
	 */
	public String getSmallImage() {
        if (null != smallImage && !smallImage.startsWith(File.separator)) {
            return "http://" + HttpRequestTask.SERVER_HOST + ":9380/Kindergarten/app/imageDownload?filename=" + smallImage;
        } else if (null != smallImage && smallImage.startsWith(File.separator)) {
            return "file://" + smallImage;
        } else {
            return smallImage;
        }
	}
	
	public void setBigImage(String bigImage) {
	    this.bigImage = bigImage;
	}
	
	public void setIndex(String index) {
	    this.index = index;
	}
	
	public void setMiddleImage(String middleImage) {
	    this.middleImage = middleImage;
	}
	
	public void setSmallImage(String smallImage) {
	    this.smallImage = smallImage;
	}
	
    @Override
    public int describeContents() {
	    return 0;
	}
	
	public static final Parcelable.Creator<CircleMsgImage> CREATOR = new Creator<CircleMsgImage>() {

        @Override
        public CircleMsgImage createFromParcel(Parcel source) {
        	CircleMsgImage cover = new CircleMsgImage();
            cover.index = source.readString();
            cover.smallImage = source.readString();
            cover.middleImage = source.readString();
            cover.bigImage = source.readString();
            return cover;
        }

        @Override
        public CircleMsgImage[] newArray(int size) {
            return new CircleMsgImage[size];
        }
	    
	};

	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(index);
	    dest.writeString(smallImage);
	    dest.writeString(middleImage);
	    dest.writeString(bigImage);
	}
	
}
