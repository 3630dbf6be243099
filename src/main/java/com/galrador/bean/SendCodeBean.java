/*
 * Pairs an enabled flag with a string, set together through the two-argument constructor or one at
 * a time.
 */
package com.galrador.bean;

public class SendCodeBean {
    /**
     * This is false after the empty constructor.
     */
    private boolean enable;
    private String str;

    public SendCodeBean() {
    }

    public SendCodeBean(boolean enable, String str) {
        this.enable = enable;
        this.str = str;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
