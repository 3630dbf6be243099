/*
 * Wraps a config id and a WnDashboardTotalRequestParams, which carries only a system number, into
 * one request; the params object is kept by reference.
 */
package com.galrador.common.bean.device.wn;

public class WnDashboardTotalRequestBean {
    private String configId;
    private WnDashboardTotalRequestParams params;

    public WnDashboardTotalRequestBean() {
    }

    public WnDashboardTotalRequestBean(String configId, WnDashboardTotalRequestParams params) {
        this.configId = configId;
        this.params = params;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public WnDashboardTotalRequestParams getParams() {
        return params;
    }

    public void setParams(WnDashboardTotalRequestParams params) {
        this.params = params;
    }
}
