/*
 * One recommended video: title, thumbnail URL and link. thumbnailUrl has no setter, so this class
 * only reads it.
 */
package com.galrador.webmodule.bean;

public class IotRecommendVideo {
    private String title;
    private String thumbnailUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
