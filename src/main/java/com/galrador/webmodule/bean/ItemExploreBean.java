/*
 * One explore item: title, image URL, video URL and description. Only title and description have
 * setters, so the four-argument constructor is the only place this class sets the image and video
 * URLs. The no-argument constructor leaves every field null.
 */
package com.galrador.webmodule.bean;

public class ItemExploreBean {
    private String itemTitle;
    private String itemImageUrl;
    private String itemVideoUrl;
    private String itemDesc;

    public ItemExploreBean() {
    }

    public ItemExploreBean(String itemTitle, String itemImageUrl, String itemVideoUrl, String itemDesc) {
        this.itemTitle = itemTitle;
        this.itemImageUrl = itemImageUrl;
        this.itemVideoUrl = itemVideoUrl;
        this.itemDesc = itemDesc;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemVideoUrl() {
        return itemVideoUrl;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
