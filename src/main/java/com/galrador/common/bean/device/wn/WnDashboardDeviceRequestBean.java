/*
 * Wraps a config id and a WnDashboardDeviceRequestParams, which holds a time range and a serial
 * number, into one request object; the params object is kept by reference, so later changes to it
 * show here.
 */
package com.galrador.common.bean.device.wn;

public class WnDashboardDeviceRequestBean {
    private String configId;
    private WnDashboardDeviceRequestParams params;

    public WnDashboardDeviceRequestBean() {
    }

    public WnDashboardDeviceRequestBean(String configId, WnDashboardDeviceRequestParams params) {
        this.configId = configId;
        this.params = params;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public WnDashboardDeviceRequestParams getParams() {
        return params;
    }

    public void setParams(WnDashboardDeviceRequestParams params) {
        this.params = params;
    }
}
