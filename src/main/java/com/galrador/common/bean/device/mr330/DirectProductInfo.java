package com.galrador.common.bean.device.mr330;

import java.util.Arrays;

/**
 * Product info a device module answers on the direct link, filled in place by
 * app.direct.ProductInfoParser in this field order: product type and detail, the four parts of
 * the app version, the loader version and the build time.
 */
public class DirectProductInfo {
    protected byte[] productType = new byte[1];
    protected byte[] productDetail = new byte[1];
    protected byte[] appMainVer = new byte[1];
    protected byte[] appSubVer = new byte[1];
    protected byte[] appDbgVer = new byte[1];
    protected byte[] appTestVer = new byte[1];
    protected byte[] loaderVer = new byte[4];
    protected byte[] compTime = new byte[4];

    public byte[] getProductType() {
        return productType;
    }

    public byte[] getProductDetail() {
        return productDetail;
    }

    public byte[] getAppMainVer() {
        return appMainVer;
    }

    public byte[] getAppSubVer() {
        return appSubVer;
    }

    public byte[] getAppDbgVer() {
        return appDbgVer;
    }

    public byte[] getAppTestVer() {
        return appTestVer;
    }

    public byte[] getLoaderVer() {
        return loaderVer;
    }

    public byte[] getCompTime() {
        return compTime;
    }


    @Override
    public String toString() {
        return "DirectProductInfo{" + "productType=" + Arrays.toString(productType) + ", productDetail=" + Arrays.toString(productDetail) + ", appMainVer=" + Arrays.toString(appMainVer) + ", appSubVer=" + Arrays.toString(appSubVer) + ", appDbgVer=" + Arrays.toString(appDbgVer) + ", appTestVer=" + Arrays.toString(appTestVer) + ", loaderVer=" + Arrays.toString(loaderVer) + ", compTime=" + Arrays.toString(compTime) + "}";
    }
}
