package com.galrador.common.bean.device.jt;

/** A device model's feed-in limit entry: the model name and the SN prefix its devices carry. */
public class FeedUpperLimitBean {

    private String snPrefix = "";
    private String deviceModel = "";

    public String getSnPrefix() {
        return snPrefix;
    }

    public void setSnPrefix(String snPrefix) {
        this.snPrefix = snPrefix;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
