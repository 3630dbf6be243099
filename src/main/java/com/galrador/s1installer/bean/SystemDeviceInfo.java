package com.galrador.s1installer.bean;

/** The cloud's system information of one SN (getSystemInfo): the firmware version the safety test page shows. */
public class SystemDeviceInfo {
    private String firmware;

    public String getFirmware() {
        return firmware;
    }
}
