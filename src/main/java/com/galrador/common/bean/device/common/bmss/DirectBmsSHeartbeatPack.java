package com.galrador.common.bean.device.common.bmss;

/**
 * Heartbeat of the main battery management system (BMS) on the direct link, as raw bytes; the
 * subclasses are those of the product families.
 */
public class DirectBmsSHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsSHeartbeatPack{}";
    }
}
