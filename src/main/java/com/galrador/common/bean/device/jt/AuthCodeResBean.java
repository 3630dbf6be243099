/*
 * Holds a state code, a serial number, a device type and a device version as plain fields with
 * getters and setters; nothing is checked or derived here.
 */
package com.galrador.common.bean.device.jt;

public class AuthCodeResBean {
    /**
     * Stays 0 until set, like deviceType and deviceVersion, while sn stays null.
     */
    private int stateCode;
    /** The device the auth code belongs to (field names of the auth-code reply are a guess). */
    private String sn;
    private int deviceType;
    private int deviceVersion;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
