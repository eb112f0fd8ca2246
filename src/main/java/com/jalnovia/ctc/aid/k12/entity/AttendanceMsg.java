/*
 * Plain holder for an attendance record: attendance, class and account ids, a child name and a
 * message, all strings, with getters, setters and Parcel support. createFromParcel reads them in
 * the order writeToParcel writes them (attendId, classId, accId, childName, msg), so a new field
 * must go at the same position in both.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceMsg implements Parcelable {
                    
	String attendId;
	String classId;
	String accId;
	String childName;
	String msg;
	
	public AttendanceMsg() {
	}
	
	public String getAccId() {
        return accId;
    }

    public String getAttendId() {
        return attendId;
    }

    public String getChildName() {
        return childName;
    }

    public String getClassId() {
        return classId;
    }

    public String getMsg() {
        return msg;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAttendId(String attendId) {
        this.attendId = attendId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
    
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
	    return 0;
	}
	
	public static final Parcelable.Creator<AttendanceMsg> CREATOR = new Creator<AttendanceMsg>() {

        @Override
        public AttendanceMsg createFromParcel(Parcel source) {
            // Starts from the empty constructor, so each field is null until read; a string
            // written as null reads back as null.
            AttendanceMsg cover = new AttendanceMsg();
            cover.attendId = source.readString();
            cover.classId = source.readString();
            cover.accId = source.readString();
            cover.childName = source.readString();
            cover.msg = source.readString();
            return cover;
        }

        @Override
        public AttendanceMsg[] newArray(int size) {
            return new AttendanceMsg[size];
        }
	    
	};

	@Override
    public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(attendId);
	    dest.writeString(classId);
	    dest.writeString(accId);
	    dest.writeString(childName);
	    dest.writeString(msg);
	}
	
}
