package com.galrador.common.bean.device.oil;

import java.util.Arrays;

/**
 * Heartbeat of a fuel generator on the direct link; it is listed with the battery packs, and num
 * is its place among them.
 */
public class DirectOilHeartbeatPack extends com.galrador.common.bean.device.common.bmsm.DirectBmsMHeartbeatPack {
    protected byte[] num = new byte[1];

    // Length (assumed): the fuel level as 1 byte (0..100), read as the charge
    // level by DeviceSnUtils.buildLocalDeviceBean.
    protected byte[] oilVal = new byte[1];

    public byte[] getOilVal() {
        return oilVal;
    }

    public byte[] getNum() {
        return num;
    }


    @Override
    public String toString() {
        return "DirectOilHeartbeatPack{" + "num=" + Arrays.toString(num) + ", " + super.toString() + "}";
    }
}
