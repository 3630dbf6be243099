/*
 * Pairs a serial number with an auth code for a bind request; both stay null until set.
 */
package com.galrador.common.bean.device.jt;

public class BindJtDeviceReqBean {
    private String sn;
    private String authCode;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
