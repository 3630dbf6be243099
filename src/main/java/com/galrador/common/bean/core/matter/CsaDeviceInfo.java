/*
 * Holds the vendor, product and device type ids, a product name and a BLE address for one device.
 * It is filled either through the five-argument constructor or field by field through the setters.
 */
package com.galrador.common.bean.core.matter;

public class CsaDeviceInfo {
    private int vendorId;
    private int productId;
    /**
     * Has a getter but no setter, so after the no-argument constructor it stays 0; only the
     * five-argument constructor can set it.
     */
    private int deviceTypeId;
    private String productName;
    private String bleAddress;

    public CsaDeviceInfo() {
    }

    public CsaDeviceInfo(int vendorId, int productId, int deviceTypeId, String productName, String bleAddress) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.deviceTypeId = deviceTypeId;
        this.productName = productName;
        this.bleAddress = bleAddress;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }
}
