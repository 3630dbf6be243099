package com.galrador.common.bean.device.mr330;

import com.galrador.common.bean.device.common.DirectBmsSnInfoT;

/**
 * A device module's SN info on the direct link: the same 36-byte layout and decoding as
 * {@link DirectBmsSnInfoT}, kept per link in DeviceInfoHolder, whose SN is cleared on disconnect.
 */
public class DirectSnInfoT extends DirectBmsSnInfoT {

    /** Forgets the SN read last, so the next device's SN is not mistaken for it. */
    public void resetSn() {
        setSn(new byte[16]);
    }
}
