package com.galrador.bean.subscription;

public class SubscriptionDetailBean {
    private String commodityName;
    private Long expirationTime;
    private int freeTrialFlag;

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
}
