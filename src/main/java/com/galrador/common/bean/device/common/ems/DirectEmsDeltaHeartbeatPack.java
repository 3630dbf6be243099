package com.galrador.common.bean.device.common.ems;

import java.util.Arrays;

/**
 * EMS heartbeat of the Delta family: bms_model tells which battery packs are fitted, by which
 * DeviceInfoHolder trims the pack list.
 */
public class DirectEmsDeltaHeartbeatPack extends DirectEmsHeartbeatPack {
    protected byte[] bms_model = new byte[1];

    public byte[] getBms_model() {
        return bms_model;
    }


    @Override
    public String toString() {
        return "DirectEmsDeltaHeartbeatPack{" + "bms_model=" + Arrays.toString(bms_model) + ", " + super.toString() + "}";
    }
}
