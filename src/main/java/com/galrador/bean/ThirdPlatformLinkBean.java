/*
 * Describes one linked item of a third-party platform by device name, product name and logo URL,
 * all plain strings.
 */
package com.galrador.bean;

public class ThirdPlatformLinkBean {
    private String deviceName;
    private String productName;
    /**
     * logoUrl is stored as given, and loading the image is left to the caller.
     */
    private String logoUrl;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
