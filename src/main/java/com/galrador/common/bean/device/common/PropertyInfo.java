package com.galrador.common.bean.device.common;

public class PropertyInfo {
    private String sn;
    private Object data;

    public PropertyInfo() {
    }

    public PropertyInfo(String sn, Object data) {
        this.sn = sn;
        this.data = data;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
