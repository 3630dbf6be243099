/*
 * Collects what a warranty registration sends: the serial number and its product codes, the
 * product name, the purchase time, channel and order number, the region and a list of order proof
 * URLs. Each field is set separately through a setter with no validation, so a caller must fill
 * every field it needs before sending.
 */
package com.galrador.bean;

import java.util.List;

/**
 * The warranty registration (WarrantyService.registerWarranty): the fields a registered card
 * (ForAppResponse) comes back with.
 */
public class RegisterWarrantyParams {
    private String sn;
    /**
     * model and productType are ints and default to 0 when not set.
     */
    private int model;
    private int productType;
    private String spuName;
    /**
     * buyTime is kept as a string, so its format is whatever the caller puts in.
     */
    private String buyTime;
    private String buyWay;
    private String orderNumber;
    private String region;
    /**
     * This is null until setOrderProofUrls is called. The setter stores the given list itself, so
     * later changes to that list show here.
     */
    private List<String> orderProofUrls;

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public int getModel() { return model; }
    public void setModel(int model) { this.model = model; }
    public int getProductType() { return productType; }
    public void setProductType(int productType) { this.productType = productType; }
    public String getSpuName() { return spuName; }
    public void setSpuName(String spuName) { this.spuName = spuName; }
    public String getBuyTime() { return buyTime; }
    public void setBuyTime(String buyTime) { this.buyTime = buyTime; }
    public String getBuyWay() { return buyWay; }
    public void setBuyWay(String buyWay) { this.buyWay = buyWay; }
    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public List<String> getOrderProofUrls() { return orderProofUrls; }
    public void setOrderProofUrls(List<String> orderProofUrls) { this.orderProofUrls = orderProofUrls; }
}
