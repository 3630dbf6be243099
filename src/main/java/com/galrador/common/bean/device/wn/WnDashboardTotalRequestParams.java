/*
 * Carries only a system number, with no time range unlike the device and system params; the empty
 * constructor leaves it 0.
 */
package com.galrador.common.bean.device.wn;

public class WnDashboardTotalRequestParams {
    private int systemNo;

    public WnDashboardTotalRequestParams() {
    }

    public WnDashboardTotalRequestParams(int systemNo) {
        this.systemNo = systemNo;
    }

    public int getSystemNo() {
        return systemNo;
    }

    public void setSystemNo(int systemNo) {
        this.systemNo = systemNo;
    }
}
