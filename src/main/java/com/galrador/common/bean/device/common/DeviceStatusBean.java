/*
 * Holds a response made of a string code, a message and a nested Data block. The Data block
 * carries a single int online value. Data is null until setData is called.
 */
package com.galrador.common.bean.device.common;

public class DeviceStatusBean {
    private String code;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Its online value is an int and stays 0 until setOnline is called.
     */
    public static class Data {
        private int online;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
