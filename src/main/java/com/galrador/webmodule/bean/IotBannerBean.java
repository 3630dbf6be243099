package com.galrador.webmodule.bean;

public class IotBannerBean {
    private String id;
    private I18nText image;
    private I18nText tips;
    private I18nText linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public I18nText getImage() {
        return image;
    }

    public void setImage(I18nText image) {
        this.image = image;
    }

    public I18nText getTips() {
        return tips;
    }

    public void setTips(I18nText tips) {
        this.tips = tips;
    }

    public I18nText getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(I18nText linkUrl) {
        this.linkUrl = linkUrl;
    }

    public static class I18nText {
        private String zhCn;

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }
    }
}
