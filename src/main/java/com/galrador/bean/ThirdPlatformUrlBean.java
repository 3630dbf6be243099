package com.galrador.bean;

/** The reply to bindThirdPlatform: the platform's authorisation page the user signs in on. */
public class ThirdPlatformUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
