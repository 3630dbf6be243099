package com.galrador.common.bean.device.pd;

/**
 * Heartbeat of the power distribution board (PD) on the direct link, as raw bytes.
 */
public class DirectPdHeartbeatPack {


    @Override
    public String toString() {
        return "DirectPdHeartbeatPack{}";
    }
}
