/*
 * Wraps a config id and a WnDashboardSystemRequestParams, which gives a time range and a system
 * number, into one request; the params object is kept by reference, not copied.
 */
package com.galrador.common.bean.device.wn;

public class WnDashboardSystemRequestBean {
    private String configId;
    private WnDashboardSystemRequestParams params;

    public WnDashboardSystemRequestBean() {
    }

    public WnDashboardSystemRequestBean(String configId, WnDashboardSystemRequestParams params) {
        this.configId = configId;
        this.params = params;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public WnDashboardSystemRequestParams getParams() {
        return params;
    }

    public void setParams(WnDashboardSystemRequestParams params) {
        this.params = params;
    }
}
