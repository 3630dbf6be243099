/*
 * Collects the fields of an outgoing request through setters and turns them into JSON with Gson.
 * The class has no getters, so toJson and toString are the only ways the values leave the object.
 */
package com.galrador.corebiz.mqtt.bean;

import com.google.gson.Gson;

/**
 * A business request published as JSON on the user's biz request topic (format 1); AppCommon's
 * AppBizDataRequest is its protobuf form.
 */
public class BaseRequestBean<T> {
    private long id;
    private int appid;
    private String lang;
    private String platform;
    private String version;
    private String method;
    private T params;

    public void setId(long id) {
        this.id = id;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(T params) {
        this.params = params;
    }

    /**
     * A new Gson is built on each call and reads the private fields by reflection. Fields left
     * null are omitted from the output, while unset id and appid appear as 0.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
