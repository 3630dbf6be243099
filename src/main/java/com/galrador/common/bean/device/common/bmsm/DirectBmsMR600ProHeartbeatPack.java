package com.galrador.common.bean.device.common.bmsm;

/**
 * Battery pack heartbeat of the R600Pro family.
 */
public class DirectBmsMR600ProHeartbeatPack extends DirectBmsMHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsMR600ProHeartbeatPack{}" + super.toString();
    }
}
