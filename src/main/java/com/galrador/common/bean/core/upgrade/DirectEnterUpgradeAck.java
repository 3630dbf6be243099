package com.galrador.common.bean.core.upgrade;

/**
 * Device's answer to "enter upgrade mode" on the direct link: status, block size (little-endian
 * int), the product type and detail its loader supports, and the loader version. Filled in place
 * by app.direct.UpgradeAckParser in this field order.
 */
public class DirectEnterUpgradeAck {
    private byte[] sta = new byte[1];
    private byte[] block_size = new byte[4];
    private byte[] loaderSupportProductType = new byte[1];
    private byte[] loaderSupportProductDetail = new byte[1];
    private byte[] loaderVer = new byte[4];

    public byte[] getSta() {
        return sta;
    }

    public byte[] getBlock_size() {
        return block_size;
    }

    public byte[] getLoaderSupportProductType() {
        return loaderSupportProductType;
    }

    public byte[] getLoaderSupportProductDetail() {
        return loaderSupportProductDetail;
    }

    public byte[] getLoaderVer() {
        return loaderVer;
    }
}
