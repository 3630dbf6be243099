/*
 * Wraps a single DeviceCurDataStatusBean status, which is null until setStatus is called.
 */
package com.galrador.common.bean.device.common;

public class DeviceCurBean {
    private DeviceCurDataStatusBean status;

    public DeviceCurDataStatusBean getStatus() {
        return status;
    }

    public void setStatus(DeviceCurDataStatusBean status) {
        this.status = status;
    }
}
