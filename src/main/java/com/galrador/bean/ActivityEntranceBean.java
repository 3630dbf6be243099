/*
 * List row model for an activity entrance: a row type, a show-guide flag and a URL.
 */
package com.galrador.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ActivityEntranceBean implements MultiItemEntity {
    private int itemType;
    private boolean showGuide;
    private String url;

    /**
     * Leaves itemType 0, showGuide false and url null until the setters run.
     */
    public ActivityEntranceBean() {
    }

    public ActivityEntranceBean(int itemType, boolean showGuide, String url) {
        this.itemType = itemType;
        this.showGuide = showGuide;
        this.url = url;
    }

    /**
     * Implements MultiItemEntity, so the multi-type adapter picks the row layout from this value,
     * which is 0 unless set.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
