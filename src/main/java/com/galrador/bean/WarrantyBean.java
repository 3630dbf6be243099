package com.galrador.bean;

import java.util.List;

/**
 * The user's warranty list (WarrantyService.getWarrantyList): the registered cards and the devices
 * of the account that have no card yet.
 */
public class WarrantyBean {
    private List<ForAppResponse> forAppResponses;
    private List<DeviceInfoResponse> deviceInfoResponses;

    public List<ForAppResponse> getForAppResponses() {
        return forAppResponses;
    }

    public List<DeviceInfoResponse> getDeviceInfoResponses() {
        return deviceInfoResponses;
    }

    public void setDeviceInfoResponses(List<DeviceInfoResponse> deviceInfoResponses) {
        this.deviceInfoResponses = deviceInfoResponses;
    }
}
