/*
 * Parcelable record of account identifiers, school, class and child ids, a portrait name, and the
 * rec and errNo strings, each exposed through a getter and a setter. Every field starts as an
 * empty string, and all nine are written and read back in declaration order.
 */
package com.jalnovia.ctc.aid.k12.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntity implements Parcelable {
    /**
     * The empty-string defaults mean a new instance returns non-null from every getter; a setter
     * or a parcel that carried null can still put null in.
     */
    protected String rec = "";
    protected String imUuId = "";
    protected String userType = "";
    protected String accId = "";
    protected String schoolId = "";
    protected String classId = "";
    protected String childId = "";
    protected String errNo = "";
    protected String portraitName = "";

    @Override public int describeContents() {
        return 0;
    }

    public String getAccId() {
        return accId;
    }

    public String getChildId() {
        return childId;
    }

    public String getClassId() {
        return classId;
    }

    public String getErrNo() {
        return errNo;
    }

    public String getImUuId() {
        return imUuId;
    }

    public String getPortraitName() {
        return portraitName;
    }

    public String getRec() {
        return rec;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setErrNo(String errNo) {
        this.errNo = errNo;
    }

    public void setImUuId(String imUuId) {
        this.imUuId = imUuId;
    }

    public void setPortraitName(String portraitName) {
        this.portraitName = portraitName;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * The order here, rec through portraitName, is the parcel layout; CREATOR must read exactly
     * this sequence, and a new field must be added at the same position in both methods.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rec);
        dest.writeString(imUuId);
        dest.writeString(userType);
        dest.writeString(accId);
        dest.writeString(schoolId);
        dest.writeString(classId);
        dest.writeString(childId);
        dest.writeString(errNo);
        dest.writeString(portraitName);

    }

    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        // Fields are assigned over the empty-string defaults, so a null written into the parcel
        // comes back as null rather than as the default.
        @Override public UserEntity createFromParcel(Parcel source) {
            UserEntity userEntity = new UserEntity();
            userEntity.rec = source.readString();
            userEntity.imUuId = source.readString();
            userEntity.userType = source.readString();
            userEntity.accId = source.readString();
            userEntity.schoolId = source.readString();
            userEntity.classId = source.readString();
            userEntity.childId = source.readString();
            userEntity.errNo = source.readString();
            userEntity.portraitName = source.readString();
            return userEntity;
        }

        @Override public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
