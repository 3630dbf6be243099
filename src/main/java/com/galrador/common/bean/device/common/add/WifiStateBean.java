/*
 * Decodes a short byte message into a type code, a state code and three two-byte ping fields, and
 * keeps them for the getters. parseWifiState overwrites only the parts its input is long enough to
 * cover, so values from an earlier call can remain.
 */
package com.galrador.common.bean.device.common.add;

import app.util.ByteUtils;

public class WifiStateBean {
    private int type = 0;

    private int state = 0;

    /**
     * ping命令的返回值
     */
    private byte[] pingTimeMinArr = new byte[2];
    private byte[] pingTimeMaxArr = new byte[2];
    private byte[] pingTimeAvgArr = new byte[2];

    public byte[] getPingTimeAvgArr() {
        return pingTimeAvgArr;
    }

    public byte[] getPingTimeMaxArr() {
        return pingTimeMaxArr;
    }

    public byte[] getPingTimeMinArr() {
        return pingTimeMinArr;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    /**
     * With two or more bytes, bytes 0 and 1 become type and state through ByteUtils.toUnsignedInt;
     * with eight or more, bytes 2-3, 4-5 and 6-7 go to the min, max and avg arrays. A 5-byte input
     * sets only type and state; bytes past index 7 are ignored.
     */
    public void parseWifiState(byte[] realByte) {
        if (realByte == null) return;

        if (realByte.length > 1) {
            setType(ByteUtils.toUnsignedInt(realByte[0]));
            setState(ByteUtils.toUnsignedInt(realByte[1]));
        }
        if (realByte.length < 8) return;

        // Writes into the existing arrays, so arrays the getters returned earlier see the new
        // bytes; copy lengths follow the current arrays, so one set through a setter must stay two
        // bytes long for the fixed offsets to line up.
        System.arraycopy(realByte, 2, pingTimeMinArr, 0, pingTimeMinArr.length);
        System.arraycopy(realByte, 4, pingTimeMaxArr, 0, pingTimeMaxArr.length);
        System.arraycopy(realByte, 6, pingTimeAvgArr, 0, pingTimeAvgArr.length);
    }

    public void setPingTimeAvgArr(byte[] pingTimeAvgArr) {
        this.pingTimeAvgArr = pingTimeAvgArr;
    }

    public void setPingTimeMaxArr(byte[] pingTimeMaxArr) {
        this.pingTimeMaxArr = pingTimeMaxArr;
    }

    public void setPingTimeMinArr(byte[] pingTimeMinArr) {
        this.pingTimeMinArr = pingTimeMinArr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
