/*
 * Holds one device's upgrade entry: sn, model, name, the offered and current versions, a note, the
 * product type, two ids, two version maps, a file list and a BinBean. The model can be set either
 * as an int or as text; the text setter parses it and falls back to 0. The bin field sits at the
 * end of the class and is reached through getBin and setBinBean.
 */
package com.galrador.common.bean.core.upgrade;

import com.galrador.common.bean.device.mr330.BinBean;
import java.util.List;
import java.util.Map;

public class DataBean {
    private String sn;
    private int model;
    private String deviceName;
    private String version;
    private String note;
    private String currentVersion;
    private int productType;
    private long id;
    private long firmwareId;
    private Map<String, String> modeVersion;
    private Map<String, String> upgradeVersion;
    private List<String> files;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getModel() {
        return model;
    }

    /**
     * Java picks this overload for int arguments and the String overload below for text.
     */
    public void setModel(int model) {
        this.model = model;
    }

    /** The model as the cloud's UpgradeBean sends it (a number in text); 0 when it is none. */
    public void setModel(String model) {
        // trim strips spaces first, so " 42 " gives 42 and "+7" gives 7. Inputs such as "4.2",
        // "abc" or "3000000000", which is beyond int range, throw and land in the catch as 0.
        try {
            this.model = model == null ? 0 : Integer.parseInt(model.trim());
        } catch (NumberFormatException e) {
            this.model = 0;
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFirmwareId() {
        return firmwareId;
    }

    public void setFirmwareId(long firmwareId) {
        this.firmwareId = firmwareId;
    }

    public Map<String, String> getModeVersion() {
        return modeVersion;
    }

    public void setModeVersion(Map<String, String> modeVersion) {
        this.modeVersion = modeVersion;
    }

    public Map<String, String> getUpgradeVersion() {
        return upgradeVersion;
    }

    public void setUpgradeVersion(Map<String, String> upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    /**
     * Null until setBinBean stores a BinBean.
     */
    public BinBean getBin() {

        return bin;

    }

    

    public void setBinBean(BinBean bin) {

        this.bin = bin;

    }

    

    private BinBean bin;
}
