/*
 * Holds one selectable device entry: an sn, a display name, and productType and model numbers. The
 * strings default to null and the two ints to 0, so an entry that was never filled reads as
 * product type 0 and model 0.
 */
package com.galrador.common.bean.common.notification;

public class DeviceSelectBean {
    private String sn;
    private String deviceName;
    private int productType;
    private int model;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
