/*
 * Serializable device record shown as a row of a multi-type list: SN, device name, model, SKU name
 * and product type, plus a row type. Because it is Serializable, an instance can be put into an
 * Intent or Bundle extra.
 */
package com.galrador.bean;

public class DeviceInfoResponse implements java.io.Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private String sn;
    private String deviceName;
    private String model;
    private String productSkuName;
    /**
     * Plain int, so a missing value reads as 0.
     */
    private int productType;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /** The warranty list's row type (WarrantyAdapter.ItemType), set by the list screen. */
    private int itemType;

    /**
     * Read by the multi-type adapter to choose the row layout; the value is 0 until setItemType is
     * called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
