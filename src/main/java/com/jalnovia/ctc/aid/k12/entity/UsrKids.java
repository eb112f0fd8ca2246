/*
 * A User with a childName and a list of Classes, parcelled with its own layout: the first six User
 * strings, then childName, then the list.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UsrKids extends User implements Parcelable {
    String childName;
    ArrayList<Classes> list;

    @Override public int describeContents() {
        return 0;
    }

    public String getChildName() {
        return childName;
    }

    public ArrayList<Classes> getList() {
        return list;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setList(ArrayList<Classes> list) {
        this.list = list;
    }

    /**
     * Does not call User.writeToParcel; the base fields are written here, so their order must be
     * kept in step with CREATOR below.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(eMail);
        dest.writeString(nickName);
        dest.writeString(accId);
        dest.writeString(accType);
        dest.writeString(imUuId);
        dest.writeString(childName);
        // Parcel.writeList writes each element through writeValue, so the elements must be types
        // Parcel can write; a null list is written as a marker and reads back as null.
        dest.writeList(list);

    }

    public static final Creator<UsrKids> CREATOR = new Creator<UsrKids>() {
        @Override public UsrKids createFromParcel(Parcel source) {
            UsrKids student = new UsrKids();
            student.phone = source.readString();
            student.eMail = source.readString();
            student.nickName = source.readString();
            student.accId = source.readString();
            student.accType = source.readString();
            student.imUuId = source.readString();
            student.childName = source.readString();
            // Passes the class loader of Classes so parcelable elements of that type can be found
            // when the list is rebuilt.
            student.list = source.readArrayList(Classes.class.getClassLoader());
            return student;
        }

        @Override public UsrKids[] newArray(int size) {
            return new UsrKids[size];
        }
    };

}
