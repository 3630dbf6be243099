package com.galrador.common.bean.core.upgrade;

/**
 * Device's answer to the upgrade configuration on the direct link: status, SN length and the SN
 * bytes. Filled in place by app.direct.UpgradeAckParser in this field order.
 */
public class DirectUpgradeCfgAck {
    private byte[] sta = new byte[1];
    private byte[] snLen = new byte[1];
    private byte[] sn = new byte[16];

    public byte[] getSta() {
        return sta;
    }

    public byte[] getSnLen() {
        return snLen;
    }

    public byte[] getSn() {
        return sn;
    }
}
