package com.galrador.common.bean.device.common.inv;

import java.util.Arrays;

/**
 * The inverter's answer to a DC input mode setting: its status and the mode in force.
 */
public class DirectInvDcInputModeAck {
    protected byte[] sta = new byte[1];
    protected byte[] mode = new byte[1];

    public byte[] getSta() {
        return sta;
    }

    public byte[] getMode() {
        return mode;
    }


    @Override
    public String toString() {
        return "DirectInvDcInputModeAck{" + "sta=" + Arrays.toString(sta) + ", mode=" + Arrays.toString(mode) + "}";
    }
}
