/*
 * Names a product of a third-party platform together with its logo URL, both plain strings set
 * through setters.
 */
package com.galrador.bean;

public class ThirdPlatformSupportBean {
    private String productName;
    private String logoUrl;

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
