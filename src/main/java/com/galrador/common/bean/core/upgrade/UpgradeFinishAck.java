package com.galrador.common.bean.core.upgrade;

/**
 * Device's answer at the end of a direct-link firmware upgrade: the finish status byte. Filled in
 * place by app.direct.UpgradeAckParser; same one-byte layout as DirectUpgradeAckHolder's
 * finishStatus.
 */
public class UpgradeFinishAck {
    private byte[] finishSta = new byte[1];

    public byte[] getFinishSta() {
        return finishSta;
    }
}
