/*
 * Holds only the SN of the device to unbind.
 */
package com.galrador.common.bean.device.common;

public class UnbindThirdDeviceRequest {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
