/*
 * Base parcelable account record with contact, nickname and account id fields, extended by
 * UsrKids, UsrParent and UsrTeacher. The fields are protected so the subclasses write and read
 * them directly in their own parcel code instead of calling this class's methods.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    protected String phone;
    protected String eMail;
    protected String nickName;
    protected String accId;
    protected String accType;
    protected String imUuId;
    protected String rec;
    protected String errNo;
    protected String portraitName;

    @Override public int describeContents() {
        return 0;
    }

    public String getAccId() {
        return accId;
    }

    public String getAccType() {
        return accType;
    }

    public String getImUuId() {
        return imUuId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public String geteMail() {
        return eMail;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setImUuId(String imUuId) {
        this.imUuId = imUuId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    /**
     * Writes seven strings, phone through portraitName, and CREATOR reads the same seven in the
     * same order. The subclasses override this method completely without calling it, so changing
     * the order here does not change theirs.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(eMail);
        dest.writeString(nickName);
        dest.writeString(accId);
        dest.writeString(accType);
        dest.writeString(imUuId);
        dest.writeString(portraitName);

    }

    /**
     * Builds through the no-argument constructor and assigns fields directly. A parcel written by
     * a subclass must be read with that subclass's CREATOR, because the layouts differ after the
     * sixth string.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override public User createFromParcel(Parcel source) {
            User user = new User();
            user.phone = source.readString();
            user.eMail = source.readString();
            user.nickName = source.readString();
            user.accId = source.readString();
            user.accType = source.readString();
            user.imUuId = source.readString();
            user.portraitName = source.readString();
            return user;
        }

        @Override public User[] newArray(int size) {
            return new User[size];
        }
    };
}
