/*
 * Tracks two upgrades side by side, the device and its Wi-Fi. Each has a code string, a status
 * number and a retry flag, read through getters.
 */
package com.galrador.common.bean.core.upgrade;

public class UpdateStatusBean {
    private String code;
    private String wifiCode;
    /**
     * No status values are defined here; the number is stored exactly as given to the setter.
     */
    private int deviceUpgradeStatus;
    private int wifiUpgradeStatus;
    private boolean isAbleRetry;
    /**
     * Has a getter but no setter, unlike isAbleRetry, so it stays false unless filled by
     * reflection, such as a JSON mapper.
     */
    private boolean isWifiAbleRetry;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWifiCode() {
        return wifiCode;
    }

    public void setWifiCode(String wifiCode) {
        this.wifiCode = wifiCode;
    }

    public int getDeviceUpgradeStatus() {
        return deviceUpgradeStatus;
    }

    public void setDeviceUpgradeStatus(int deviceUpgradeStatus) {
        this.deviceUpgradeStatus = deviceUpgradeStatus;
    }

    public int getWifiUpgradeStatus() {
        return wifiUpgradeStatus;
    }

    public void setWifiUpgradeStatus(int wifiUpgradeStatus) {
        this.wifiUpgradeStatus = wifiUpgradeStatus;
    }

    public boolean isAbleRetry() {
        return isAbleRetry;
    }

    public void setAbleRetry(boolean isAbleRetry) {
        this.isAbleRetry = isAbleRetry;
    }

    public boolean isWifiAbleRetry() {
        return isWifiAbleRetry;
    }
}
