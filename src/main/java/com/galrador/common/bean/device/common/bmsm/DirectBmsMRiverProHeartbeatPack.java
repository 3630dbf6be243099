package com.galrador.common.bean.device.common.bmsm;

/**
 * Battery pack heartbeat of the RiverPro family.
 */
public class DirectBmsMRiverProHeartbeatPack extends DirectBmsMHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsMRiverProHeartbeatPack{}" + super.toString();
    }
}
