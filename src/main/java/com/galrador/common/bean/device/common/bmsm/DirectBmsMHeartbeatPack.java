package com.galrador.common.bean.device.common.bmsm;

/**
 * Heartbeat of a battery pack (BMS) on the direct link, as raw bytes; the subclasses are the
 * packs of the product families. Kept per pack in DeviceInfoHolder.
 */
public class DirectBmsMHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsMHeartbeatPack{}";
    }
}
