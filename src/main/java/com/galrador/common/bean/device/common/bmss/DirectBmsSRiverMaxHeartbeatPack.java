package com.galrador.common.bean.device.common.bmss;

/**
 * Main BMS heartbeat of the RiverMax family.
 */
public class DirectBmsSRiverMaxHeartbeatPack extends DirectBmsSHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsSRiverMaxHeartbeatPack{}" + super.toString();
    }
}
