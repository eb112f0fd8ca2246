/*
 * A User with staffName and a list of Classes, parcelled as the first six User strings, then
 * staffName, then the list; CREATOR reads them back in that order into a fresh UsrTeacher.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UsrTeacher extends User implements Parcelable {
    String staffName;
    ArrayList<Classes> list;

    @Override public int describeContents() {
        return 0;
    }

    public ArrayList<Classes> getList() {
        return list;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setList(ArrayList<Classes> list) {
        this.list = list;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    /**
     * Overrides User.writeToParcel without calling it; keep the seven strings and the list in the
     * same order as createFromParcel.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(eMail);
        dest.writeString(nickName);
        dest.writeString(accId);
        dest.writeString(accType);
        dest.writeString(imUuId);
        dest.writeString(staffName);
        dest.writeList(list);

    }

    public static final Creator<UsrTeacher> CREATOR = new Creator<UsrTeacher>() {
        @Override public UsrTeacher createFromParcel(Parcel source) {
            UsrTeacher teacher = new UsrTeacher();
            teacher.phone = source.readString();
            teacher.eMail = source.readString();
            teacher.nickName = source.readString();
            teacher.accId = source.readString();
            teacher.accType = source.readString();
            teacher.imUuId = source.readString();
            teacher.staffName = source.readString();
            // The Classes class loader lets Parcel find the element classes; a null list comes
            // back as null.
            teacher.list = source
                    .readArrayList(Classes.class.getClassLoader());
            return teacher;
        }

        @Override public UsrTeacher[] newArray(int size) {
            return new UsrTeacher[size];
        }
    };

}
