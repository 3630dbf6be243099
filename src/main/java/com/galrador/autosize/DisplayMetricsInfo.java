/*
 * Holds screen density values and the screen size in dp, and passes them through a Parcel.
 * writeToParcel and the Parcel constructor handle the six fields in the same fixed order: density,
 * densityDpi, scaledDensity, xdpi, screenWidthDp, screenHeightDp. Any added or reordered field
 * must change both places together, or the values read back land in the wrong fields.
 */
package com.galrador.autosize;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 屏幕参数
 */
public class DisplayMetricsInfo implements Parcelable {

    public float density;
    public int densityDpi;
    public float scaledDensity;
    public float xdpi;
    /**
     * Screen width and height in dp; both stay 0 when the four-argument constructor is used.
     */
    public int screenWidthDp;
    public int screenHeightDp;

    public float getDensity() {
        return density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public int getScreenHeightDp() {
        return screenHeightDp;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public int getScreenWidthDp() {
        return screenWidthDp;
    }

    public float getXdpi() {
        return xdpi;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }

    public void setScreenHeightDp(int screenHeightDp) {
        this.screenHeightDp = screenHeightDp;
    }

    public void setScreenWidthDp(int screenWidthDp) {
        this.screenWidthDp = screenWidthDp;
    }

    public void setXdpi(float xdpi) {
        this.xdpi = xdpi;
    }

    public String toString() {
        return "DisplayMetricsInfo{density=" + this.density + ", densityDpi=" + this.densityDpi + ", scaledDensity=" + this.scaledDensity + ", xdpi=" + this.xdpi + ", screenWidthDp=" + this.screenWidthDp + ", screenHeightDp=" + this.screenHeightDp + '}';
    }

    /**
     * Floats and ints are read back purely by position, so this order must match the Parcel
     * constructor exactly.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(this.density);
        out.writeInt(this.densityDpi);
        out.writeFloat(this.scaledDensity);
        out.writeFloat(this.xdpi);
        out.writeInt(this.screenWidthDp);
        out.writeInt(this.screenHeightDp);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<DisplayMetricsInfo> CREATOR = new Creator<DisplayMetricsInfo>() {
        public DisplayMetricsInfo createFromParcel(Parcel in) {
            return new DisplayMetricsInfo(in);
        }

        public DisplayMetricsInfo[] newArray(int size) {
            return new DisplayMetricsInfo[size];
        }
    };

    /**
     * Leaves screenWidthDp and screenHeightDp at their default of 0.
     */
    public DisplayMetricsInfo(float density, int densityDpi, float scaledDensity, float xdpi) {
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
        this.xdpi = xdpi;
    }

    public DisplayMetricsInfo(float density, int densityDpi, float scaledDensity, float xdpi, int screenWidthDp, int screenHeightDp) {
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
        this.xdpi = xdpi;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
    }

    /**
     * Reads in the same order writeToParcel writes; a mismatch would shift every later value.
     */
    public DisplayMetricsInfo(Parcel in) {
        this.density = in.readFloat();
        this.densityDpi = in.readInt();
        this.scaledDensity = in.readFloat();
        this.xdpi = in.readFloat();
        this.screenWidthDp = in.readInt();
        this.screenHeightDp = in.readInt();
    }
}
