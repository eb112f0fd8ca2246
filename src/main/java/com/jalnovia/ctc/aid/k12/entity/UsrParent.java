/*
 * A User with guardianName, guardianType and a list of Classes. Its parcel layout is the first six
 * User strings, then the two guardian strings, then the list, and CREATOR reads the same sequence
 * into a fresh UsrParent.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UsrParent extends User implements Parcelable {
    String guardianName;
    String guardianType;
    ArrayList<Classes> list;

    @Override public int describeContents() {
        return 0;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getGuardianType() {
        return guardianType;
    }

    public ArrayList<Classes> getList() {
        return list;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public void setGuardianType(String guardianType) {
        this.guardianType = guardianType;
    }

    public void setList(ArrayList<Classes> list) {
        this.list = list;
    }

    /**
     * Replaces User.writeToParcel without calling it, so the base fields are listed here. Swapping
     * guardianName and guardianType in only one of the two methods would silently exchange their
     * values.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(eMail);
        dest.writeString(nickName);
        dest.writeString(accId);
        dest.writeString(accType);
        dest.writeString(imUuId);
        dest.writeString(guardianName);
        dest.writeString(guardianType);
        dest.writeList(list);

    }

    public static final Creator<UsrParent> CREATOR = new Creator<UsrParent>() {
        @Override public UsrParent createFromParcel(Parcel source) {
            UsrParent parent = new UsrParent();
            parent.phone = source.readString();
            parent.eMail = source.readString();
            parent.nickName = source.readString();
            parent.accId = source.readString();
            parent.accType = source.readString();
            parent.imUuId = source.readString();
            parent.guardianName = source.readString();
            parent.guardianType = source.readString();
            // readArrayList with the Classes class loader returns a new ArrayList, or null when a
            // null list was written.
            parent.list = source.readArrayList(Classes.class.getClassLoader());
            return parent;
        }

        @Override public UsrParent[] newArray(int size) {
            return new UsrParent[size];
        }
    };

}
