/*
 * Holds the four parts of a version, main, sub, debug and test, as single bytes, each with its own
 * getter and setter.
 */
package com.galrador.common.bean.device.smartpanel;

public class MasterVersionBean {
    /**
     * Java bytes are signed, so a part above 127 reads back negative; for example 200 is stored as
     * -56 and needs & 0xFF to come back as 200.
     */
    private byte appMainVer;
    private byte appSubVer;
    private byte appDbgVer;
    private byte appTestVer;

    public byte getAppMainVer() {
        return appMainVer;
    }

    public void setAppMainVer(byte appMainVer) {
        this.appMainVer = appMainVer;
    }

    public byte getAppSubVer() {
        return appSubVer;
    }

    public void setAppSubVer(byte appSubVer) {
        this.appSubVer = appSubVer;
    }

    public byte getAppDbgVer() {
        return appDbgVer;
    }

    public void setAppDbgVer(byte appDbgVer) {
        this.appDbgVer = appDbgVer;
    }

    public byte getAppTestVer() {
        return appTestVer;
    }

    public void setAppTestVer(byte appTestVer) {
        this.appTestVer = appTestVer;
    }
}
