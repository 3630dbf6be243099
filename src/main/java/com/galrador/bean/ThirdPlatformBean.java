/*
 * Describes one third-party platform by its id, name, logo URL and a bind status code.
 */
package com.galrador.bean;

public class ThirdPlatformBean {
    /** The platform's id, which the link calls of ThirdPlatformRepository take. */
    private long id;
    private String thirdPlatformName;
    private String logoUrl;
    /**
     * This is an int code whose values the class does not name. It defaults to 0 when never set.
     */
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
