/*
 * Serializable purchase record of one device, shown as a row of a multi-type list. It holds the
 * SN, model, purchase time, channel, order number, region, SPU name, product type, an other flag,
 * proof URLs and a row type.
 */
package com.galrador.bean;

import java.util.List;

public class ForAppResponse implements java.io.Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
    private String sn;
    /**
     * model and productType are plain ints, so absent values read as 0.
     */
    private int model;
    /**
     * Kept as a string in whatever format it arrives in, since nothing here parses it.
     */
    private String buyTime;
    private String buyWay;
    private String specify;
    private String orderNumber;
    private String region;
    private String spuName;
    private int productType;
    /**
     * Boxed Boolean, null when absent, so a caller unboxing it must check for null first.
     */
    private Boolean ifOther;
    /**
     * No default, so the list is null until set; the getter returns the stored list itself, so
     * changes made through it alter this object.
     */
    private List<String> orderProofUrls;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getBuyWay() {
        return buyWay;
    }

    public void setBuyWay(String buyWay) {
        this.buyWay = buyWay;
    }

    public String getSpecify() {
        return specify;
    }

    public void setSpecify(String specify) {
        this.specify = specify;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public Boolean getIfOther() {
        return ifOther;
    }

    public void setIfOther(Boolean ifOther) {
        this.ifOther = ifOther;
    }

    public List<String> getOrderProofUrls() {
        return orderProofUrls;
    }

    public void setOrderProofUrls(List<String> orderProofUrls) {
        this.orderProofUrls = orderProofUrls;
    }

    /** The warranty list's row type (WarrantyAdapter.ItemType), set by the list screen. */
    private int itemType;

    /**
     * Read by the multi-type adapter to choose the row layout; 0 until setItemType runs.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
