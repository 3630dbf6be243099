/*
 * Describes one device in a selectable list: its serial number, display name, selected flag,
 * product type and model, all mutable through setters. The full constructor sets every field at
 * once, while the empty one leaves the strings null, the flag false and the ints 0.
 */
package com.galrador.common.bean.device.smartpanel;

public class DeviceSelectedBean {
    private String sn;
    private String deviceName;
    private boolean selected;
    private int productType;
    private int model;

    public DeviceSelectedBean() {
    }

    /**
     * Takes the arguments in field order; productType and model are both ints, so swapping them
     * still compiles.
     */
    public DeviceSelectedBean(String sn, String deviceName, boolean selected, int productType, int model) {
        this.sn = sn;
        this.deviceName = deviceName;
        this.selected = selected;
        this.productType = productType;
        this.model = model;
    }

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

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this instance; no other bean's flag is touched here.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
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
