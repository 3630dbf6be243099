/*
 * Holds a single version string, which is null until setVersionCode is called or a value is filled
 * in.
 */
package com.galrador.common.bean.device.common;

public class DeviceErrorResponse {

    /** The error-code table's published version. */
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
