/*
 * Wraps a config id and a WnParams object into one request, the same shape as the other dashboard
 * request beans; the empty constructor leaves both null.
 */
package com.galrador.common.bean.device.wn;

public class WnDashboardWnRequestBean {
    private String configId;
    private WnParams params;

    public WnDashboardWnRequestBean() {
    }

    public WnDashboardWnRequestBean(String configId, WnParams params) {
        this.configId = configId;
        this.params = params;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public WnParams getParams() {
        return params;
    }

    public void setParams(WnParams params) {
        this.params = params;
    }
}
