package com.galrador.common.bean.device.pd;

import java.util.Arrays;

/**
 * The device's answer to a screen-off time setting: its status and the time in force.
 */
public class LcdOffTimeAck {
    protected byte[] sta = new byte[1];
    protected byte[] time = new byte[2];

    public byte[] getSta() {
        return sta;
    }

    public byte[] getTime() {
        return time;
    }


    @Override
    public String toString() {
        return "LcdOffTimeAck{" + "sta=" + Arrays.toString(sta) + ", time=" + Arrays.toString(time) + "}";
    }
}
