/*
 * Carries the state of a user-center screen: an unread count and two flags.
 */
package com.galrador.bean;

public class MineCenterUIBean {
    private int unreadCounts;
    private boolean snOpen;
    private boolean versionValue;

    public int getUnreadCounts() {
        return unreadCounts;
    }

    public void setUnreadCounts(int unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    /**
     * Neither flag has a setter here, and both start false.
     */
    public boolean isSnOpen() {
        return snOpen;
    }

    public boolean isVersionValue() {
        return versionValue;
    }
}
