package com.galrador.common.bean.device.pd;

/**
 * Heartbeat of the power distribution board (PD) on the direct link, as raw bytes.
 */
public class DirectPdHeartbeatPack {
    // Lengths (assumed): sums of watts as 2 bytes, the charge level as 1 byte
    // (0..100), as DeviceSnUtils.buildLocalDeviceBean reads them through ByteUtils.bytesToInt.
    private byte[] watts_in_sum = new byte[2];
    private byte[] watts_out_sum = new byte[2];
    private byte[] soc = new byte[1];

    public byte[] getWatts_in_sum() {
        return watts_in_sum;
    }

    public byte[] getWatts_out_sum() {
        return watts_out_sum;
    }

    public byte[] getSoc() {
        return soc;
    }

    @Override
    public String toString() {
        return "DirectPdHeartbeatPack{}";
    }
}
