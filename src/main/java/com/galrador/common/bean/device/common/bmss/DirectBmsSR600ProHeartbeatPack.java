package com.galrador.common.bean.device.common.bmss;

/**
 * Main BMS heartbeat of the R600Pro family.
 */
public class DirectBmsSR600ProHeartbeatPack extends DirectBmsSHeartbeatPack {


    @Override
    public String toString() {
        return "DirectBmsSR600ProHeartbeatPack{}" + super.toString();
    }
}
