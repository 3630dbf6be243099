package com.galrador.common.bean.device.common;

/** A device's init config as the cloud keeps it (/iot-service/app/device/property/initData): read and uploaded whole. */
public class PropertyInfo {
    private String sn;
    private String initData;

    public PropertyInfo() {
    }

    public PropertyInfo(String sn, String initData) {
        this.sn = sn;
        this.initData = initData;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getInitData() {
        return initData;
    }

    public void setInitData(String initData) {
        this.initData = initData;
    }
}
