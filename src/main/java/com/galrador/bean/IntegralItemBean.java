/*
 * Holds one item's title, description, tag and tip flag, and moves it between Android components
 * by writing the four fields to a Parcel and reading them back through CREATOR. The read order in
 * the Parcel constructor must match the write order in writeToParcel exactly.
 */
package com.galrador.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable: AccountMgtActivity.launch hands a list of these over as an intent extra. */
public class IntegralItemBean implements Parcelable {
    private String itemTitle;
    private String itemDesc;
    private String itemTag;
    private boolean isItemTip;

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemTag() {
        return itemTag;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public boolean isItemTip() {
        return isItemTip;
    }

    public void setItemTip(boolean isItemTip) {
        this.isItemTip = isItemTip;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public IntegralItemBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Adding or reordering a field in
     * only one of the two methods shifts every later read.
     */
    protected IntegralItemBean(Parcel in) {
        itemTitle = in.readString();
        itemDesc = in.readString();
        itemTag = in.readString();
        // A boolean travels as one byte. Any nonzero byte reads as true, so the 1 written for true
        // and the 0 written for false round-trip.
        isItemTip = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemTitle);
        dest.writeString(itemDesc);
        dest.writeString(itemTag);
        dest.writeByte((byte) (isItemTip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds instances and arrays on the receiving side through this static field, which
     * must be named CREATOR.
     */
    public static final Creator<IntegralItemBean> CREATOR = new Creator<IntegralItemBean>() {
        @Override
        public IntegralItemBean createFromParcel(Parcel in) {
            return new IntegralItemBean(in);
        }

        @Override
        public IntegralItemBean[] newArray(int size) {
            return new IntegralItemBean[size];
        }
    };
}
