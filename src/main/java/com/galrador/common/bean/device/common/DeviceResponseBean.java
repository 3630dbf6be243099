package com.galrador.common.bean.device.common;

import com.galrador.common.bean.core.matter.MatterDeviceItem;
import com.galrador.common.bean.device.DeviceListItemBean;

import java.util.Map;

/** The user's devices as the cloud lists them (/iot-service/user/device), each group keyed by SN (Matter: by node). */
public class DeviceResponseBean {
    private Map<String, DeviceListItemBean> bound;
    private Map<String, DeviceListItemBean> share;
    private Map<String, MatterDeviceItem> matter;
    private Map<String, DeviceListItemBean> third;

    public Map<String, DeviceListItemBean> getBound() {
        return bound;
    }

    public Map<String, DeviceListItemBean> getShare() {
        return share;
    }

    public Map<String, MatterDeviceItem> getMatter() {
        return matter;
    }

    public Map<String, DeviceListItemBean> getThird() {
        return third;
    }
}
