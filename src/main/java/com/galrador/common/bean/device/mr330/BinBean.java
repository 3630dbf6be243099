/*
 * Holds one byte array by reference; neither getter nor setter copies it.
 */
package com.galrador.common.bean.device.mr330;

public class BinBean {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
