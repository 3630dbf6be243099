/*
 * One device that a store function can be applied to: its serial number, a validity code, a
 * selected flag, product type, model, SKU name and SKU id. StoreDeviceListFixSelectAdapter shows
 * sn and isChoose, and dims the row when valid is 1. deviceSkuId has no setter here.
 */
package com.galrador.webmodule.bean;

public class StoreCanEffectiveDeviceInfo {
    private String sn;
    private int valid;
    private boolean choose;
    private int productType;
    private int model;
    private String skuName;
    private String deviceSkuId;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Changing the flag doesn't redraw a row by itself; the adapter shows the new icon only when
     * that row is bound again.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getDeviceSkuId() {
        return deviceSkuId;
    }
}
