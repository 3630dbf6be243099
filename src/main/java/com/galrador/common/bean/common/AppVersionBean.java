/*
 * An app version record (display version, note, version code kept as text and an alterMode int)
 * that Android components can pass to each other as a Parcelable. Two getters read the version
 * code: getVerCode falls back to 0, while getVersionCode parses strictly.
 */
package com.galrador.common.bean.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.StringHelper;

public class AppVersionBean implements Parcelable {

    private String version;

    private String note;

    /**
     * Held as a string, so both int getters parse it again on every call.
     */
    private String versionCode;

    private int alterMode;

    public int getAlterMode() {
        return alterMode;
    }

    public void setAlterMode(int alterMode) {
        this.alterMode = alterMode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns 0 for null, empty, or text that StringHelper accepts as neither integer nor decimal.
     * Text it accepts goes through Double and is truncated toward zero, so "12.9" gives 12.
     */
    public int getVerCode() {
        if (!TextUtils.isEmpty(versionCode)) {
            if (StringHelper.isInteger(versionCode) || StringHelper.isDecimal(versionCode)) {
                return Double.valueOf(versionCode).intValue();
            }
            return 0;
        } else {
            return 0;
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null or on text such as "12.9", so call
     * this only when versionCode holds a plain integer.
     */
    public int getVersionCode() {
        return Integer.parseInt(versionCode);
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor, because values are read back by
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(note);
        dest.writeString(versionCode);
        dest.writeInt(alterMode);
    }

    public static final Creator<AppVersionBean> CREATOR = new Creator<AppVersionBean>() {
        @Override
        public AppVersionBean createFromParcel(Parcel in) {
            return new AppVersionBean(in);
        }

        @Override
        public AppVersionBean[] newArray(int size) {
            return new AppVersionBean[size];
        }
    };

    public AppVersionBean(Parcel in) {
        version = in.readString();
        note = in.readString();
        versionCode = in.readString();
        alterMode = in.readInt();
    }

    public AppVersionBean() {

    }
}
