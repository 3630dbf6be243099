package com.galrador.view.banner;

/**
 * What one page of the Me page's banner shows: the picture and where a tap leads. It is the
 * "content" of a banner entry from the cloud (BannerResultBean); the entry's jump type is copied in
 * (2: a link inside the app's space web page, anything else: a plain web page).
 */
public class BannerDataBean {
    private String imageUrl;
    private String linkUrl;
    private int jumpType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
