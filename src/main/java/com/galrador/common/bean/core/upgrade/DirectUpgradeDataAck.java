package com.galrador.common.bean.core.upgrade;

/**
 * Device's answer to one firmware block on the direct link: status, then the block index it
 * asks for. Filled in place by app.direct.UpgradeAckParser in this field order.
 */
public class DirectUpgradeDataAck {
    private byte[] sta = new byte[1];
    private byte[] idx = new byte[4];

    public byte[] getSta() {
        return sta;
    }

    public byte[] getIdx() {
        return idx;
    }
}
