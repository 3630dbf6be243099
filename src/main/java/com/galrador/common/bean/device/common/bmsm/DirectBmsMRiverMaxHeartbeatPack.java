package com.galrador.common.bean.device.common.bmsm;

/**
 * Battery pack heartbeat of the RiverMax family.
 */
public class DirectBmsMRiverMaxHeartbeatPack extends DirectBmsMHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsMRiverMaxHeartbeatPack{}" + super.toString();
    }
}
