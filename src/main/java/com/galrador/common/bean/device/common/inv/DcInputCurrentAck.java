package com.galrador.common.bean.device.common.inv;

import java.util.Arrays;

/**
 * The inverter's answer to a DC input current setting: its status and the current in force.
 */
public class DcInputCurrentAck {
    protected byte[] sta = new byte[1];
    protected byte[] current = new byte[4];

    public byte[] getSta() {
        return sta;
    }


    @Override
    public String toString() {
        return "DcInputCurrentAck{" + "sta=" + Arrays.toString(sta) + ", current=" + Arrays.toString(current) + "}";
    }
}
