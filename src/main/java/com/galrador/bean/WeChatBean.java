/*
 * Carries sign-in related state (third-party sign-in, forgot-password and login-protocol flags,
 * names, ids, token, code, phone, password, label and an update-email flag) between Android
 * components as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all walk
 * the fields in one fixed order: three flags, eight strings, then one flag. Any change to one of
 * them must be made identically in the other two, or later fields are read from the wrong slots.
 */
package com.galrador.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WeChatBean implements Parcelable {
    private boolean isWeChatSign;
    private boolean isForgetpassword;
    private boolean isLoginProtocol;
    private String mName;
    private String mOpenId;
    private String mAccess_token;
    private String mVertirycode;
    /**
     * The empty-string default holds only for objects built with the boolean constructor; reading
     * from a parcel replaces it with whatever was written, including null.
     */
    private String phone = "";
    private String unionId;
    private String password;
    private String label;
    private boolean isUpdateEmail;

    /**
     * The Parcelable framework uses this creator to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<WeChatBean> CREATOR = new Parcelable.Creator<WeChatBean>() {
        @Override
        public WeChatBean createFromParcel(Parcel source) {
            return new WeChatBean(source);
        }

        @Override
        public WeChatBean[] newArray(int size) {
            return new WeChatBean[size];
        }
    };

    /**
     * Only the sign flag is set here; the other strings stay null and phone stays empty.
     */
    public WeChatBean(boolean isWeChatSign) {
        this.isWeChatSign = isWeChatSign;
    }

    /**
     * Repeats the Parcel constructor on an existing object and overwrites every field, so it must
     * read in exactly the order writeToParcel writes.
     */
    public void readFromParcel(Parcel parcel){
        // A byte of 0 reads as false, and any other value reads as true.
        this.isWeChatSign = parcel.readByte() != 0;
        this.isForgetpassword = parcel.readByte() != 0;
        this.isLoginProtocol = parcel.readByte() != 0;
        this.mName = parcel.readString();
        this.mOpenId = parcel.readString();
        this.mAccess_token = parcel.readString();
        this.mVertirycode = parcel.readString();
        this.phone = parcel.readString();
        this.unionId = parcel.readString();
        this.password = parcel.readString();
        this.label = parcel.readString();
        this.isUpdateEmail = parcel.readByte() != 0;
    }

    /**
     * Reads in writeToParcel's order: three flag bytes, then name, open id, token, code, phone,
     * union id, password and label, then the update-email byte.
     */
    public WeChatBean(Parcel in) {
        this.isWeChatSign = in.readByte() != 0;
        this.isForgetpassword = in.readByte() != 0;
        this.isLoginProtocol = in.readByte() != 0;
        this.mName = in.readString();
        this.mOpenId = in.readString();
        this.mAccess_token = in.readString();
        this.mVertirycode = in.readString();
        this.phone = in.readString();
        this.unionId = in.readString();
        this.password = in.readString();
        this.label = in.readString();
        this.isUpdateEmail = in.readByte() != 0;
    }

    public String getAccess_token() {
        return mAccess_token;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return mName;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getVertirycode() {
        return mVertirycode;
    }

    public boolean isForgetpassword() {
        return isForgetpassword;
    }

    public boolean isLoginProtocol() {
        return isLoginProtocol;
    }

    public boolean isUpdateEmail() {
        return isUpdateEmail;
    }

    public boolean isWeChatSign() {
        return isWeChatSign;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public void setAccess_token(String access_token) {
        mAccess_token = access_token;
    }

    public void setForgetpassword(boolean forgetpassword) {
        isForgetpassword = forgetpassword;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLoginProtocol(boolean loginProtocol) {
        isLoginProtocol = loginProtocol;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUpdateEmail(boolean updateEmail) {
        isUpdateEmail = updateEmail;
    }

    public void setVertirycode(String vertirycode) {
        mVertirycode = vertirycode;
    }

    public void setWeChatSign(boolean weChatSign) {
        isWeChatSign = weChatSign;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, which the readers turn back into a boolean by
        // testing for non-zero.
        dest.writeByte(this.isWeChatSign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForgetpassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoginProtocol ? (byte) 1 : (byte) 0);
        dest.writeString(this.mName);
        dest.writeString(this.mOpenId);
        dest.writeString(this.mAccess_token);
        dest.writeString(this.mVertirycode);
        dest.writeString(this.phone);
        dest.writeString(this.unionId);
        dest.writeString(this.password);
        dest.writeString(this.label);
        // The update-email flag comes after all the strings; a new field must take the same
        // position in the Parcel constructor and in readFromParcel.
        dest.writeByte(this.isUpdateEmail ? (byte) 1 : (byte) 0);
    }
}
