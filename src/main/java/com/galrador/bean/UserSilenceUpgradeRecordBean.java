/*
 * Describes one silent-upgrade record of a device: its serial number and name, the start and end
 * times, the version it reached, a note, and its model and product type codes.
 */
package com.galrador.bean;

public class UserSilenceUpgradeRecordBean {
    private String sn;
    /** When the update started; the records screen asks for the next page from the last one's. */
    private String startTime;
    private String deviceName;
    /**
     * Times are strings, so their format is whatever the source supplies, and comparing them needs
     * parsing.
     */
    private String endTime;
    /**
     * latestVersion is a string, and this class does not compare versions.
     */
    private String latestVersion;
    private String note;
    /**
     * model and productType are Integer, unlike ProductNameBean's ints, so each can be null.
     * Unboxing a null one throws NullPointerException.
     */
    private Integer model;
    private Integer productType;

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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
