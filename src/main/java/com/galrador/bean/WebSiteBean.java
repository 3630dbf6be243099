package com.galrador.bean;

public class WebSiteBean {
    private String appid;
    /** The site's name as the coupon screen shows it (the country or region of the store). */
    private String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
