/*
 * Carries a property get/set message that is filled through setters and serialized with Gson. Only
 * id and params can be read back; the other fields reach the outside only through toJson or
 * toString.
 */
package com.galrador.corebiz.mqtt.bean;

import com.google.gson.Gson;

/**
 * A device property get/set message published as JSON on the device's get or set topic.
 */
public class BaseSetBean<T> {
    private String id;
    private String version;
    private String from;
    private String operateType;
    private T params;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }

    /**
     * Builds a fresh Gson per call. Null fields, such as an unset operateType, are left out of the
     * JSON.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
