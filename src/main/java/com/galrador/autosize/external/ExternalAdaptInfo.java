/*
 * Holds two sizing settings, whether sizing is based on width and a size in dp, and carries them
 * across Android Parcels. writeToParcel writes the flag as a single byte and then the float. The
 * Parcel constructor reads them back in that same order, and CREATOR uses that constructor to
 * rebuild instances on the receiving side.
 */
package com.galrador.autosize.external;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 外接适配器相关信息的类
 */
public class ExternalAdaptInfo implements Parcelable {

    public boolean isBaseOnWidth;
    public float sizeInDp;

    /**
     * With this constructor sizeInDp keeps its default of 0.
     */
    public ExternalAdaptInfo(boolean isBaseOnWidth) {
        this.isBaseOnWidth = isBaseOnWidth;
    }

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        this.isBaseOnWidth = isBaseOnWidth;
        this.sizeInDp = sizeInDp;
    }

    public float getSizeInDp() {
        return sizeInDp;
    }

    public boolean isBaseOnWidth() {
        return isBaseOnWidth;
    }

    public void setBaseOnWidth(boolean baseOnWidth) {
        isBaseOnWidth = baseOnWidth;
    }

    public void setSizeInDp(float sizeInDp) {
        this.sizeInDp = sizeInDp;
    }

    @Override public int describeContents() {
        // Returns 0 because only a byte and a float are written, with no file descriptors.
        return 0;
    }

    @Override public String toString() {
        return "ExternalAdaptInfo{"
            + "isBaseOnWidth="
            + isBaseOnWidth
            + ", sizeInDp="
            + sizeInDp
            + '}';
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no boolean slot here, so the flag goes out as byte 1 or 0. The constructor
        // reads it back and treats any nonzero byte as true.
        dest.writeByte(this.isBaseOnWidth ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.sizeInDp);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping the two reads would
     * turn the float's bytes into the flag.
     */
    public ExternalAdaptInfo(Parcel in) {
        this.isBaseOnWidth = in.readByte() != 0;
        this.sizeInDp = in.readFloat();
    }

    public static final Parcelable.Creator<ExternalAdaptInfo> CREATOR =
        new Parcelable.Creator<ExternalAdaptInfo>() {
            @Override public ExternalAdaptInfo createFromParcel(Parcel source) {
                return new ExternalAdaptInfo(source);
            }

            @Override public ExternalAdaptInfo[] newArray(int size) {
                return new ExternalAdaptInfo[size];
            }
        };
}
