/*
 * Wraps one message string, given either through the constructor or through setMsg. The empty
 * constructor leaves it null.
 */
package com.galrador.bean;

public class RedDotMessageCloseBean {
    private String msg;

    public RedDotMessageCloseBean() {
    }

    public RedDotMessageCloseBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
