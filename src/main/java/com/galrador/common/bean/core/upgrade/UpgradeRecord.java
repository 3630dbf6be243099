/*
 * Holds one upgrade record as plain fields: the end time as text, the version reached, a note and
 * an integer type. Each field is set and read through setters and getters with no checks.
 */
package com.galrador.common.bean.core.upgrade;

public class UpgradeRecord {
    private String endTime;
    private String latestVersion;
    private String note;
    /**
     * An int that is 0 until setUpgradeType is called.
     */
    private int upgradeType;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }
}
