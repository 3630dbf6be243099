/*
 * Wraps a single sn string, set by the constructor or setter and read by getSn.
 */
package com.galrador.common.bean.device.wn;

public class WnParams {
    private String sn;

    public WnParams() {
    }

    public WnParams(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
