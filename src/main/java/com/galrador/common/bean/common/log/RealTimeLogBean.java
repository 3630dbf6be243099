/*
 * Mutable record of one log entry. It holds the content with its sn, appVersion, phoneMode and
 * systemVersion, and the time as a string. It also holds four ints: level, phoneNetwork, step and
 * type, each 0 until set. phoneMode, systemVersion and phoneNetwork have setters but no getters,
 * so they are read back only through the fields themselves.
 */
package com.galrador.common.bean.common.log;

public class RealTimeLogBean {
    private String sn;
    private String appVersion;
    private String content;
    private String phoneMode;
    private String systemVersion;
    /**
     * Kept as a String; no format is checked here.
     */
    private String time;
    /**
     * No range is checked for level, step or type; any int is stored as given.
     */
    private int level;
    private int phoneNetwork;
    private int step;
    private int type;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhoneMode(String phoneMode) {
        this.phoneMode = phoneMode;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPhoneNetwork(int phoneNetwork) {
        this.phoneNetwork = phoneNetwork;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
