package com.galrador.common.bean.device.mr330;

import java.util.Arrays;

/**
 * The device's CPU id (12 bytes) as read on the direct link.
 */
public class DirectCpuidInfoT {
    protected byte[] cpuId = new byte[12];

    public byte[] getCpuId() {
        return cpuId;
    }


    @Override
    public String toString() {
        return "DirectCpuidInfoT{" + "cpuId=" + Arrays.toString(cpuId) + "}";
    }
}
