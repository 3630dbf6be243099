/*
 * A banner entry with an id, a picture URL, a caption and a second URL held as imageH5Url. The id
 * and imageH5Url have no setters, so only the four-argument constructor sets them. The no-argument
 * constructor leaves all four fields null.
 */
package com.galrador.webmodule.bean;

public class BannerBean {
    private String bannerId;
    private String imageUrl;
    private String tips;
    private String imageH5Url;

    public BannerBean() {
    }

    public BannerBean(String bannerId, String imageUrl, String tips, String imageH5Url) {
        this.bannerId = bannerId;
        this.imageUrl = imageUrl;
        this.tips = tips;
        this.imageH5Url = imageH5Url;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getImageH5Url() {
        return imageH5Url;
    }
}
