package com.galrador.common.bean.device.common.bmsm;

import java.util.Arrays;

/**
 * Battery pack heartbeat of the Delta family: num is the pack's number (DeviceInfoHolder sorts
 * the packs by it).
 */
public class DirectBmsMDeltaHeartbeatPack extends DirectBmsMHeartbeatPack {
    protected byte[] num = new byte[1];

    public byte[] getNum() {
        return num;
    }


    @Override
    public String toString() {
        return "DirectBmsMDeltaHeartbeatPack{" + "num=" + Arrays.toString(num) + ", " + super.toString() + "}";
    }
}
