package com.galrador.common.bean.pro;

/**
 * A device's firmware upgrade progress as the cloud reports it: deviceUpgradeStatus -1 while
 * running (progress is then the percent done), 0 when done, any other value a failure with its
 * error code.
 */
public class UpgradeProgressBean {
    private int deviceUpgradeStatus;
    private int progress;
    private String code;

    public int getDeviceUpgradeStatus() {
        return deviceUpgradeStatus;
    }

    public int getProgress() {
        return progress;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpgradeProgressBean{deviceUpgradeStatus=" + deviceUpgradeStatus + ", progress=" + progress + ", code='" + code + "'}";
    }
}
