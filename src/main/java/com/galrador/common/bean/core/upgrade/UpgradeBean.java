/*
 * Describes what is offered for one device's firmware. It holds the device's sn, its model as text
 * and its product type, plus two fields of type LatestPackList (latestPackInfo and
 * latestPackList). It also holds a CPackInfo with versions, a module map, an upgrading flag and an
 * UpgradeDetail, and a separate Wi-Fi package in WifiPack. LatestPackList and WifiPack each turn a
 * remindWay number into a boolean through isRemindWay, which is true only for 1. Every nested
 * object is null until set, so readers must check each level before going deeper.
 */
package com.galrador.common.bean.core.upgrade;

import com.galrador.common.bean.device.wn.ModuleIsLoader;
import java.util.List;
import java.util.Map;

public class UpgradeBean {
    private String sn;
    /**
     * Text, not a number, unlike productType next to it.
     */
    private String model;
    private int productType;
    /**
     * Shares the LatestPackList type with latestPackList, but the two are separate fields with
     * separate accessors; setting one leaves the other unchanged.
     */
    private LatestPackList latestPackInfo;
    private LatestPackList latestPackList;
    /**
     * Holds versions, a module map, an upgrading flag and an UpgradeDetail; null until
     * setCPackInfo is called.
     */
    private CPackInfo cPackInfo;
    /**
     * Wi-Fi package, kept apart from the main packages above; null until setWifiPack is called.
     */
    private WifiPack wifiPack;
    /** Name shown for the device in the firmware list (filled in by the firmware screen when the server sends none). */
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public LatestPackList getLatestPackInfo() {
        return latestPackInfo;
    }

    public void setLatestPackInfo(LatestPackList latestPackInfo) {
        this.latestPackInfo = latestPackInfo;
    }

    public LatestPackList getLatestPackList() {
        return latestPackList;
    }

    public void setLatestPackList(LatestPackList latestPackList) {
        this.latestPackList = latestPackList;
    }

    public CPackInfo getCPackInfo() {
        return cPackInfo;
    }

    public void setCPackInfo(CPackInfo cPackInfo) {
        this.cPackInfo = cPackInfo;
    }

    public WifiPack getWifiPack() {
        return wifiPack;
    }

    public void setWifiPack(WifiPack wifiPack) {
        this.wifiPack = wifiPack;
    }

    /**
     * Returns the same field as getCPackInfo, so the two spellings give identical results.
     */
    public CPackInfo getcPackInfo() {

        return cPackInfo;

    }

    /**
     * One package offer: id, version, two separate text fields note and notes, url, type,
     * remindWay, a String-to-String module map and a list of ModuleIsLoader entries.
     */
    public static class LatestPackList {
        private long id;
        private String version;
        private String note;
        /**
         * A second text field next to note; neither getter falls back to the other, so a reader
         * who wants any text must check both.
         */
        private String notes;
        private String url;
        private int type;
        private int remindWay;
        private Map<String, String> module;
        private List<ModuleIsLoader> moduleIsLoader;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRemindWay() {
            return remindWay;
        }

        public void setRemindWay(int remindWay) {
            this.remindWay = remindWay;
        }

        public Map<String, String> getModule() {
            return module;
        }

        public void setModule(Map<String, String> module) {
            this.module = module;
        }

        public List<ModuleIsLoader> getModuleIsLoader() {
            return moduleIsLoader;
        }

        public void setModuleIsLoader(List<ModuleIsLoader> moduleIsLoader) {
            this.moduleIsLoader = moduleIsLoader;
        }

        /**
         * True only when remindWay is 1; 0, 2 or any other value gives false, and a fresh object
         * gives false because remindWay starts at 0.
         */
        public boolean isRemindWay() {

            return remindWay == 1;

        }
    }

    /**
     * Nested static holder of version, wifiVersion, a module map, an upgrading flag and an
     * UpgradeDetail.
     */
    public static class CPackInfo {
        private String version;
        private String wifiVersion;
        private Map<String, String> module;
        /**
         * Read through isUpgrading and written through setUpgrading; false by default.
         */
        private boolean isUpgrading;
        /**
         * Null until setUpgradeDetail is called, so check it before reading its version or
         * progress.
         */
        private UpgradeDetail upgradeDetail;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getWifiVersion() {
            return wifiVersion;
        }

        public void setWifiVersion(String wifiVersion) {
            this.wifiVersion = wifiVersion;
        }

        public Map<String, String> getModule() {
            return module;
        }

        public void setModule(Map<String, String> module) {
            this.module = module;
        }

        public boolean isUpgrading() {
            return isUpgrading;
        }

        public void setUpgrading(boolean isUpgrading) {
            this.isUpgrading = isUpgrading;
        }

        public UpgradeDetail getUpgradeDetail() {
            return upgradeDetail;
        }

        public void setUpgradeDetail(UpgradeDetail upgradeDetail) {
            this.upgradeDetail = upgradeDetail;
        }
    }

    /**
     * Wi-Fi package offer with its own version, note, firmware id, remindWay, file list and
     * ModuleIsLoader entries, separate from LatestPackList.
     */
    public static class WifiPack {
        private String version;
        private String note;
        /**
         * Stays 0 until set, so a zero id cannot be told apart from one that was never filled.
         */
        private long wifiFirmwareId;
        private int remindWay;
        private List<String> files;
        private List<ModuleIsLoader> moduleIsLoader;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public long getWifiFirmwareId() {
            return wifiFirmwareId;
        }

        public void setWifiFirmwareId(long wifiFirmwareId) {
            this.wifiFirmwareId = wifiFirmwareId;
        }

        public int getRemindWay() {
            return remindWay;
        }

        public void setRemindWay(int remindWay) {
            this.remindWay = remindWay;
        }

        public List<String> getFiles() {
            return files;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }

        public List<ModuleIsLoader> getModuleIsLoader() {
            return moduleIsLoader;
        }

        public void setModuleIsLoader(List<ModuleIsLoader> moduleIsLoader) {
            this.moduleIsLoader = moduleIsLoader;
        }

        /**
         * Follows the same rule as LatestPackList.isRemindWay: true only when remindWay is 1.
         */
        public boolean isRemindWay() {

            return remindWay == 1;

        }
    }

    /**
     * Holds a version, a note, the upgrade progress and an upgrade type number.
     */
    public static class UpgradeDetail {
        private String version;
        private String note;
        /**
         * Progress is kept as text; a caller that needs a number must parse it, and nothing here
         * checks its format.
         */
        private String upgradeProgress;
        private int upgradeType;

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUpgradeProgress() {
            return upgradeProgress;
        }

        public void setUpgradeProgress(String upgradeProgress) {
            this.upgradeProgress = upgradeProgress;
        }
    }
}
