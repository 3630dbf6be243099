/*
 * Holds a string code, a message and an Object array as its data. The getter returns the stored
 * array itself, not a copy. Data is null until it is set.
 */
package com.galrador.common.bean.device.common;

public class ResultBean {
    private String code;
    private String message;
    private Object[] data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object[] getData() {
        return data;
    }

    public void setData(Object[] data) {
        this.data = data;
    }
}
