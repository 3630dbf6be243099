package com.galrador.common.bean.device.common.inv;

/**
 * Heartbeat of the inverter on the direct link, as raw bytes.
 */
public class DirectInvHeartbeatPack {


    @Override
    public String toString() {
        return "DirectInvHeartbeatPack{}";
    }
}
