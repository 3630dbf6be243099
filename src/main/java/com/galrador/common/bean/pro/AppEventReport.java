/*
 * Pairs a device sn with an event code string; the constructor sets both, and the sn can also be
 * read and set.
 */
package com.galrador.common.bean.pro;

public class AppEventReport {
    private String sn;
    private String eventCode;

    public AppEventReport() {
    }

    public AppEventReport(String sn, String eventCode) {
        this.sn = sn;
        this.eventCode = eventCode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
