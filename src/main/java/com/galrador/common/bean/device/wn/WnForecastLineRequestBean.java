/*
 * Pairs a list of string ids with a ForecastLineRequestBean of parameters. The two-argument
 * constructor sets both, and the params can also be read and replaced through their accessors.
 */
package com.galrador.common.bean.device.wn;

import java.util.List;

public class WnForecastLineRequestBean {
    private List<String> ids;
    private ForecastLineRequestBean params;

    public WnForecastLineRequestBean() {
    }

    public WnForecastLineRequestBean(List<String> ids, ForecastLineRequestBean params) {
        this.ids = ids;
        this.params = params;
    }

    public ForecastLineRequestBean getParams() {
        return params;
    }

    public void setParams(ForecastLineRequestBean params) {
        this.params = params;
    }
}
