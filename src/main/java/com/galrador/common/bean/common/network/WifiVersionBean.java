/*
 * Pairs an sn string with a wifiVersion string through getters and setters; both stay null until
 * set.
 */
package com.galrador.common.bean.common.network;

public class WifiVersionBean {
    private String sn;
    private String wifiVersion;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getWifiVersion() {
        return wifiVersion;
    }

    public void setWifiVersion(String wifiVersion) {
        this.wifiVersion = wifiVersion;
    }
}
