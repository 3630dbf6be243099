/*
 * Carries a system name and a system number, both as strings, set through the two-argument
 * constructor or the setters; nothing is validated or derived.
 */
package com.galrador.common.bean.device.mm100;

public class UpdateDeviceSystemNameRequest {
    private String systemName;
    private String systemNo;

    /**
     * Leaves both fields null until the setters run.
     */
    public UpdateDeviceSystemNameRequest() {
    }

    public UpdateDeviceSystemNameRequest(String systemName, String systemNo) {
        this.systemName = systemName;
        this.systemNo = systemNo;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemNo() {
        return systemNo;
    }

    public void setSystemNo(String systemNo) {
        this.systemNo = systemNo;
    }
}
