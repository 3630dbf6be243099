/*
 * Row state of one device in the firmware list, built from an UpgradeBean. The UpgradeBean
 * constructor chooses which pack the row offers. When the current pack is already upgrading, it
 * opens the row in that state with its parsed progress. Setters let the list change state,
 * progress, versions and maxLines afterwards.
 */
package com.galrador.bean;

import com.galrador.adapter.FirmwareManegeAdapter;
import com.galrador.common.bean.core.upgrade.UpgradeBean;

import kotlin.text.StringsKt;

public class DeviceUpgradeStatusBean {
    private UpgradeBean upgradeBean;
    private int upgradeState;
    private int progress;
    private String upgradeType;
    private String currentVersion;
    private String newVersion;
    private String note;
    /** Lines of the note shown in the firmware list: 2 while collapsed, Integer.MAX_VALUE expanded. */
    private int maxLines = 2;

    public DeviceUpgradeStatusBean() {
    }

    /**
     * upgradeBean must not be null, since it is dereferenced before any check.
     */
    public DeviceUpgradeStatusBean(UpgradeBean upgradeBean) {
        this.upgradeBean = upgradeBean;
        // The row shows the main pack when the device has one, else its Wi-Fi pack.
        UpgradeBean.CPackInfo current = upgradeBean.getCPackInfo();
        // The latest pack wins even when a Wi-Fi pack also exists, and upgradeType then stays
        // null. With neither pack, newVersion, note and currentVersion all stay null.
        if (upgradeBean.getLatestPackInfo() != null) {
            newVersion = upgradeBean.getLatestPackInfo().getVersion();
            note = upgradeBean.getLatestPackInfo().getNote();
            // current may be null, and then currentVersion stays null.
            currentVersion = current == null ? null : current.getVersion();
        } else if (upgradeBean.getWifiPack() != null) {
            // Marks the row as a Wi-Fi upgrade; the current version then comes from getWifiVersion
            // instead of getVersion.
            upgradeType = "wifi";
            newVersion = upgradeBean.getWifiPack().getVersion();
            note = upgradeBean.getWifiPack().getNote();
            currentVersion = current == null ? null : current.getWifiVersion();
        }
        // A pack the list reports upgrading (the screen was left while it ran) opens upgrading, at its progress.
        if (current != null && current.isUpgrading()) {
            upgradeState = FirmwareManegeAdapter.UpgradeState2.UPGRADING;
            UpgradeBean.UpgradeDetail detail = current.getUpgradeDetail();
            // The progress is a string: toIntOrNull turns "45" into 45, and a missing or
            // non-numeric value such as "45%" into null.
            Integer shown = detail == null || detail.getUpgradeProgress() == null ? null : StringsKt.toIntOrNull(detail.getUpgradeProgress());
            // On null, progress keeps its default 0, so the row opens upgrading at 0.
            if (shown != null) progress = shown;
        }
    }

    public UpgradeBean getUpgradeBean() {
        return upgradeBean;
    }

    public void setUpgradeBean(UpgradeBean upgradeBean) {
        this.upgradeBean = upgradeBean;
    }

    public int getUpgradeState() {
        return upgradeState;
    }

    public void setUpgradeState(int upgradeState) {
        this.upgradeState = upgradeState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
