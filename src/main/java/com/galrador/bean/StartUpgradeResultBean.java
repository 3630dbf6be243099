/*
 * Bundles the result of starting a device upgrade: a result code, the upgrade type, the device's
 * upgrade status, a message and an untyped payload.
 */
package com.galrador.bean;

public class StartUpgradeResultBean {
    /**
     * result is 0 after the empty constructor, and this class does not define which codes mean
     * success.
     */
    private int result;
    private String upgradeType;
    private DeviceUpgradeStatusBean deviceUpgradeStatusBean;
    private String message;
    /**
     * data is an Object, so readers must cast it to whatever the sender put in. A wrong cast
     * throws ClassCastException.
     */
    private Object data;

    public StartUpgradeResultBean() {
    }

    /**
     * Sets all five fields at once without checking any of them, so any reference argument may be
     * null.
     */
    public StartUpgradeResultBean(int result, String upgradeType, DeviceUpgradeStatusBean deviceUpgradeStatusBean, String message, Object data) {
        this.result = result;
        this.upgradeType = upgradeType;
        this.deviceUpgradeStatusBean = deviceUpgradeStatusBean;
        this.message = message;
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public DeviceUpgradeStatusBean getDeviceUpgradeStatusBean() {
        return deviceUpgradeStatusBean;
    }

    public void setDeviceUpgradeStatusBean(DeviceUpgradeStatusBean deviceUpgradeStatusBean) {
        this.deviceUpgradeStatusBean = deviceUpgradeStatusBean;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
