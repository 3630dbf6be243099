/*
 * A two-level category tree that Gson reads from JSON. The outer object holds message, code and a
 * list of Data nodes, and each Data node has its own Children list. Both levels use one LangInput
 * holder for names by locale. Every class implements Serializable so the whole tree can go through
 * Java serialization, and any field type added later must be Serializable too, or writing the tree
 * fails with NotSerializableException.
 */
package com.galrador.common.bean.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassTreeBean implements Serializable {

    private String message;
    /**
     * code is a String, so any check on it compares text, not numbers.
     */
    private String code;
    /**
     * Gson leaves fields that are absent from the JSON at their defaults, so this is null when the
     * data key is missing, and callers should check it before iterating.
     */
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A top-level node. Its children are the Children type, which has no list of its own, so the
     * model holds at most two levels.
     */
    public static class Data implements Serializable {

        private String id;
        private String name;
        /**
         * When the JSON has no sort value, this stays 0.
         */
        private int sort;
        private LangInput langInput;
        /**
         * Gson ignores keys that have no matching field, so any children nested under a Children
         * entry in the JSON are dropped while parsing.
         */
        private List<Children> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public LangInput getLangInput() {
            return langInput;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setLangInput(LangInput langInput) {
            this.langInput = langInput;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }

        public static class LangInput implements Serializable {

            @SerializedName("en_US")
            private String enUs;
            @SerializedName("zh_CN")
            private String zhCn;
            @SerializedName("zh_TW")
            private String zhTW;
            @SerializedName("de_DE")
            private String deDe;
            @SerializedName("fr_FR")
            private String frFr;
            @SerializedName("it_IT")
            private String itIt;
            @SerializedName("es_ES")
            private String esEs;
            @SerializedName("ru_RU")
            private String ruRu;
            @SerializedName("nl_NL")
            private String nlNl;
            @SerializedName("ko_KR")
            private String koKr;
            @SerializedName("ja_JP")
            private String jaJp;
            @SerializedName("uk_UA")
            private String ukUa;

            public String getEnUs() {
                return enUs;
            }

            public String getZhCn() {
                return zhCn;
            }

            public String getZhTW() {
                return zhTW;
            }

            public String getDeDe() {
                return deDe;
            }

            public String getFrFr() {
                return frFr;
            }

            public String getItIt() {
                return itIt;
            }

            public String getEsEs() {
                return esEs;
            }

            public String getRuRu() {
                return ruRu;
            }

            public String getNlNl() {
                return nlNl;
            }

            public String getKoKr() {
                return koKr;
            }

            public String getJaJp() {
                return jaJp;
            }

            public String getUkUa() {
                return ukUa;
            }

            public void setEnUs(String enUs) {
                this.enUs = enUs;
            }

            public void setZhCn(String zhCn) {
                this.zhCn = zhCn;
            }

            public void setZhTW(String zhTW) {
                this.zhTW = zhTW;
            }

            public void setDeDe(String deDe) {
                this.deDe = deDe;
            }

            public void setFrFr(String frFr) {
                this.frFr = frFr;
            }

            public void setItIt(String itIt) {
                this.itIt = itIt;
            }

            public void setEsEs(String esEs) {
                this.esEs = esEs;
            }

            public void setRuRu(String ruRu) {
                this.ruRu = ruRu;
            }

            public void setNlNl(String nlNl) {
                this.nlNl = nlNl;
            }

            public void setKoKr(String koKr) {
                this.koKr = koKr;
            }

            public void setJaJp(String jaJp) {
                this.jaJp = jaJp;
            }

            public void setUkUa(String ukUa) {
                this.ukUa = ukUa;
            }
        }

        /**
         * A leaf node. Beyond the fields of Data it has remark, and it reuses Data.LangInput for
         * its localized names, so a locale added there applies at both levels.
         */
        public static class Children implements Serializable {

            private String id;
            private String name;
            private int sort;
            private String remark;
            /**
             * This is the enclosing Data.LangInput type, so Gson fills it from the same JSON shape
             * as at the top level.
             */
            private LangInput langInput;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }

            public String getRemark() {
                return remark;
            }

            public LangInput getLangInput() {
                return langInput;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setLangInput(LangInput langInput) {
                this.langInput = langInput;
            }

        }
    }
}
