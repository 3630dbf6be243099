/*
 * Holds one auth code string, null until set, through plain accessors.
 */
package com.galrador.common.bean.device.jt;

public class AuthCodeReqBean {
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
