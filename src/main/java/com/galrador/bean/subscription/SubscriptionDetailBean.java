/*
 * A mutable holder for one subscription's details, with a getter and a setter for each field and
 * no logic of its own. The boxed fields expirationTime and status can be null when the source left
 * them out. The plain int flags freeTrialFlag and verifyFlag read 0 until set. Nothing here checks
 * a value, and nothing ties one field to another.
 */
package com.galrador.bean.subscription;

public class SubscriptionDetailBean {
    private String commodityName;
    /**
     * Boxed, so it is null until set; no unit is fixed here.
     */
    private Long expirationTime;
    private int freeTrialFlag;
    private String imageUrl;
    private String subscriptionPlan;
    private String supportFunction;
    private String supportDevice;
    /**
     * Boxed like expirationTime, so a missing status stays null rather than 0.
     */
    private Integer status;
    private int verifyFlag;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getFreeTrialFlag() {
        return freeTrialFlag;
    }

    public void setFreeTrialFlag(int freeTrialFlag) {
        this.freeTrialFlag = freeTrialFlag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubscriptionPlan() {
        return subscriptionPlan;
    }

    public void setSubscriptionPlan(String subscriptionPlan) {
        this.subscriptionPlan = subscriptionPlan;
    }

    public String getSupportFunction() {
        return supportFunction;
    }

    public void setSupportFunction(String supportFunction) {
        this.supportFunction = supportFunction;
    }

    public String getSupportDevice() {
        return supportDevice;
    }

    public void setSupportDevice(String supportDevice) {
        this.supportDevice = supportDevice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(int verifyFlag) {
        this.verifyFlag = verifyFlag;
    }
}
