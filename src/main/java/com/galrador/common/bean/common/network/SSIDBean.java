/*
 * One Wi-Fi network entry (SSID, BSSID, signal strength, auth, channel and band) that Android
 * components can pass to each other as a Parcelable. Identity rests on the SSID alone: equals and
 * hashCode ignore every other field, so two entries with the same network name count as one in a
 * HashSet or HashMap key even when their BSSID or band differ.
 */
package com.galrador.common.bean.common.network;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.StringHelper;

public class SSIDBean implements Parcelable {

    /**
     * With the no-arg constructor, auth and routerChannel start at -1 and band at 0. These
     * defaults survive a parcel round trip because writeToParcel writes all six fields.
     */
    private int auth = -1;
    private int rssi;
    private String ssid;
    private String bssid;
    private int routerChannel = -1;
    private int band = 0;

    public int getAuth() {
        return auth;
    }

    public int getBand() {
        return band;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRouterChannel() {
        return routerChannel;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setBand(int band) {
        this.band = band;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setRouterChannel(int routerChannel) {
        this.routerChannel = routerChannel;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }


    @NonNull
    @Override
    public String toString() {
        return "SSIDBean{" +
                "rssi=" + rssi +
                ", ssid='" + ssid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor, because the four ints and two strings
     * are read back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auth);
        dest.writeInt(rssi);
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeInt(routerChannel);
        dest.writeInt(band);
    }

    public static final Creator<SSIDBean> CREATOR = new Creator<SSIDBean>() {
        @Override
        public SSIDBean createFromParcel(Parcel in) {
            return new SSIDBean(in);
        }

        @Override
        public SSIDBean[] newArray(int size) {
            return new SSIDBean[size];
        }
    };

    public SSIDBean(Parcel in) {
        auth = in.readInt();
        rssi = in.readInt();
        ssid = in.readString();
        bssid = in.readString();
        routerChannel = in.readInt();
        band = in.readInt();
    }

    public SSIDBean() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SSIDBean))
            return false;
        SSIDBean ssidBean = (SSIDBean) o;
        return StringHelper.equalsNullSafe(getSsid(), ssidBean.getSsid());
    }

    @Override
    public int hashCode() {
        // Hashes only ssid, with null mapped to 0, which keeps it consistent with equals.
        return ssid == null ? 0 : ssid.hashCode();
    }
}
