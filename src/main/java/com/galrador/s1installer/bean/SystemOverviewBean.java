package com.galrador.s1installer.bean;

/**
 * The counts of the enterprise's systems that the system list shows over its status tabs: all,
 * online, offline and with errors.
 */
public class SystemOverviewBean {
    private int totalNum;
    private int onlineNum;
    private int offlineNum;
    private int exceptionNum;

    public int getTotalNum() {
        return totalNum;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getOfflineNum() {
        return offlineNum;
    }

    public int getExceptionNum() {
        return exceptionNum;
    }
}
