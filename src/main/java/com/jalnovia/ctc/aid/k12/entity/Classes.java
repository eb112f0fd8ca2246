/*
 * Subclass whose CREATOR builds a fresh Classes and reads classId, className and gradeID from the
 * parcel in that order.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A class of the school as the user entities list it (classId, className, gradeID). The fields
 * and the parcel format are those of ClassesForNotice; only CREATOR differs, so that a parcel gives
 * back a Classes.
 */
public class Classes extends ClassesForNotice {

	public static final Parcelable.Creator<Classes> CREATOR = new Creator<Classes>() {

		public Classes createFromParcel(Parcel source) {
			Classes classes = new Classes();
			// This read order must match the inherited writeToParcel; any mismatch moves values
			// between fields.
			classes.classId = source.readString();
			classes.className = source.readString();
			classes.gradeID = source.readString();
			return classes;
		}

		public Classes[] newArray(int size) {
			return new Classes[size];
		}
	};
}
