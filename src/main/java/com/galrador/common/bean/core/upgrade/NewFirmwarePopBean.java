/*
 * Holds title, version and note text for a new-firmware prompt, plus an sn string, each with a
 * getter and a setter.
 */
package com.galrador.common.bean.core.upgrade;

public class NewFirmwarePopBean {
    private String title;
    private String version;
    private String note;
    /** The device the new firmware is for. */
    private String sn;

    public NewFirmwarePopBean() {
    }

    /**
     * Fills only title, version and note; sn stays null until setSn is called, so callers that
     * need it must set it separately.
     */
    public NewFirmwarePopBean(String title, String version, String note) {
        this.title = title;
        this.version = version;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
