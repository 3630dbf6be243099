/*
 * Plain getter and setter holder for an SSID name, its password and an update time stored as a
 * long. Until their setters are called, the two strings stay null and the time stays 0.
 */
package com.galrador.common.bean.common.network;

public class MySsidBean {
    private String ssidName;
    private String passWord;
    private long updateTime;

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
