package com.galrador.bean;

public class ThirdPlatformBean {
    private String thirdPlatformName;
    private String logoUrl;
    private int bindStatus;

    public String getThirdPlatformName() {
        return thirdPlatformName;
    }

    public void setThirdPlatformName(String thirdPlatformName) {
        this.thirdPlatformName = thirdPlatformName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }
}
