package com.galrador.common.bean.device.common.ems;

/**
 * Heartbeat of the energy management system (EMS) on the direct link, as raw bytes.
 */
public class DirectEmsHeartbeatPack {


    @Override
    public String toString() {
        return "DirectEmsHeartbeatPack{}";
    }
}
