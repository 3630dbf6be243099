package com.galrador.common.bean.device.common;

import java.io.Serializable;

/**
 * Serializable holder of one float soc_sum, which has a getter but no setter.
 */
public class DeviceCurDataStatusPdBean implements Serializable {
    private float soc_sum;

    public float getSoc_sum() {
        return soc_sum;
    }
}
