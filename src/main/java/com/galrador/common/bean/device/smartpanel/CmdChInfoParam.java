package com.galrador.common.bean.device.smartpanel;

/**
 * One of the ten load channels of a smart panel (AckParser.parseChInfoParams): its icon number,
 * then its name as text.
 */
public class CmdChInfoParam {
    // Lengths (assumed): a 1-byte icon number and a 32-byte name.
    private byte[] icon_num = new byte[1];
    private byte[] ch_name = new byte[32];

    public byte[] getIcon_num() {
        return icon_num;
    }

    public byte[] getCh_name() {
        return ch_name;
    }
}
