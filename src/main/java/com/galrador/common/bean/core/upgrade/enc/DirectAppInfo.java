package com.galrador.common.bean.core.upgrade.enc;

/**
 * App info block at the start of one encrypted firmware file of an upgrade pack, filled in place
 * by UpgradeViewModel.decryptFirmware in this field order. Multi-byte values are little-endian.
 * AppInfoBlockLen is the length of this block (the app image follows it), AppLen the length of the
 * app image, AppEncType 1 for the XOR-encrypted image. Only the product type and detail (1 byte
 * each, as the device answers them in DirectProductInfo) and the 4-byte app version are sent on to
 * the device. No file gives the widths of the other fields: they are the SIZE_* constants below.
 */
public class DirectAppInfo {
    /** Width of the check values, versions, lengths, types and the build time (a 32-bit word each). */
    public static final int SIZE_WORD = 4;
    /** Width of the encryption and authentication keys. */
    public static final int SIZE_KEY = 16;
    /** Width of the product info, company and custom info texts. */
    public static final int SIZE_TEXT = 32;

    private final byte[] appInfoChkVal = new byte[SIZE_WORD];
    private final byte[] appInfoVer = new byte[SIZE_WORD];
    private final byte[] appInfoBlockLen = new byte[SIZE_WORD];
    private final byte[] appInfoRealLen = new byte[SIZE_WORD];
    private final byte[] appInfoChkType = new byte[SIZE_WORD];
    private final byte[] appLen = new byte[SIZE_WORD];
    private final byte[] appChkType = new byte[SIZE_WORD];
    private final byte[] appChkVal = new byte[SIZE_WORD];
    private final byte[] appEncType = new byte[SIZE_WORD];
    private final byte[] appEncKey = new byte[SIZE_KEY];
    private final byte[] appAuthType = new byte[SIZE_WORD];
    private final byte[] appAuthKey = new byte[SIZE_KEY];
    private final byte[] productType = new byte[1];
    private final byte[] productDetail = new byte[1];
    private final byte[] appVer = new byte[SIZE_WORD];
    private final byte[] appCodeVer = new byte[SIZE_WORD];
    private final byte[] appCodeTime = new byte[SIZE_WORD];
    private final byte[] appProductInfo = new byte[SIZE_TEXT];
    private final byte[] appProductCompany = new byte[SIZE_TEXT];
    private final byte[] appCustomInfo = new byte[SIZE_TEXT];

    public byte[] getAppInfoChkVal() {
        return appInfoChkVal;
    }

    public byte[] getAppInfoVer() {
        return appInfoVer;
    }

    public byte[] getAppInfoBlockLen() {
        return appInfoBlockLen;
    }

    public byte[] getAppInfoRealLen() {
        return appInfoRealLen;
    }

    public byte[] getAppInfoChkType() {
        return appInfoChkType;
    }

    public byte[] getAppLen() {
        return appLen;
    }

    public byte[] getAppChkType() {
        return appChkType;
    }

    public byte[] getAppChkVal() {
        return appChkVal;
    }

    public byte[] getAppEncType() {
        return appEncType;
    }

    public byte[] getAppEncKey() {
        return appEncKey;
    }

    public byte[] getAppAuthType() {
        return appAuthType;
    }

    public byte[] getAppAuthKey() {
        return appAuthKey;
    }

    public byte[] getProductType() {
        return productType;
    }

    public byte[] getProductDetail() {
        return productDetail;
    }

    public byte[] getAppVer() {
        return appVer;
    }

    public byte[] getAppCodeVer() {
        return appCodeVer;
    }

    public byte[] getAppCodeTime() {
        return appCodeTime;
    }

    public byte[] getAppProductInfo() {
        return appProductInfo;
    }

    public byte[] getAppProductCompany() {
        return appProductCompany;
    }

    public byte[] getAppCustomInfo() {
        return appCustomInfo;
    }
}
