package com.galrador.bean;

/**
 * A red-dot message of the cloud (the Me screen's notification icon): display 1 means the dot is
 * to be shown.
 */
public class RedDotMessageBean {
    private String msg;
    private int display;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
