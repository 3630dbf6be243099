package com.galrador.common.bean.device.common.bmss;

/**
 * Main BMS heartbeat of the RiverPro family.
 */
public class DirectBmsSRiverProHeartbeatPack extends DirectBmsSHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsSRiverProHeartbeatPack{}" + super.toString();
    }
}
