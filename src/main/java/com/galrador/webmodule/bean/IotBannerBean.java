/*
 * A banner item whose picture, caption and link are each a set of per-locale strings rather than a
 * single value. The outer fields are plain bean properties. I18nText holds one string for each of
 * ten locales, each named by language and region.
 */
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

    /**
     * Only zhCn has a setter; this class only reads the other nine strings and never assigns them.
     */
    public static class I18nText {
        private String zhCn;
        private String enUs;
        private String frFr;
        private String deDe;
        private String jaJp;
        private String esEs;
        private String koKr;
        private String ruRu;
        private String itIt;
        private String nlNl;

        /**
         * Each getter returns its own field as is, with no fallback to another locale when it is
         * null.
         */
        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getEnUs() {
            return enUs;
        }

        public String getFrFr() {
            return frFr;
        }

        public String getDeDe() {
            return deDe;
        }

        public String getJaJp() {
            return jaJp;
        }

        public String getEsEs() {
            return esEs;
        }

        public String getKoKr() {
            return koKr;
        }

        public String getRuRu() {
            return ruRu;
        }

        public String getItIt() {
            return itIt;
        }

        public String getNlNl() {
            return nlNl;
        }
    }
}
