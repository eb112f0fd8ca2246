/*
 * Holds a class's id, name and grade id and passes them between Android components as a
 * Parcelable. writeToParcel writes the three strings in a fixed order, and CREATOR reads them back
 * in that same order into a new instance, so the two must change together.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassesForNotice  implements Parcelable{
	protected String classId;
	protected String className;
	protected String gradeID;
	
	public ClassesForNotice(){
		
	}
	
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The field order is the wire format. A null field is written as a null string and is read
	 * back as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(classId);
		dest.writeString(className);
		dest.writeString(gradeID);
    }
	
	public static final Parcelable.Creator<ClassesForNotice> CREATOR =new Creator<ClassesForNotice>() {

		// Uses the empty constructor and assigns the protected fields directly, so no setter runs
		// while unparceling.
		public ClassesForNotice createFromParcel(Parcel source) {
			ClassesForNotice classesForNotice=new ClassesForNotice();
			classesForNotice.classId=source.readString();
			classesForNotice.className=source.readString();
			classesForNotice.gradeID=source.readString();
			return classesForNotice;
		}

		public ClassesForNotice[] newArray(int size) {
			return new ClassesForNotice[size];
		}
	};

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getGradeID() {
		return gradeID;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setGradeID(String gradeID) {
		this.gradeID = gradeID;
	}

}
