package com.galrador.common.bean.device.common;

import java.io.Serializable;

/**
 * Serializable holder of one int soc, which is 0 until setSoc is called.
 */
public class DeviceCurDataStatusBmsNewBeanTwo implements Serializable {
    private int soc;

    public int getSoc() {
        return soc;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }
}
