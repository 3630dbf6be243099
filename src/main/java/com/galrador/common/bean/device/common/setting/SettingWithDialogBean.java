package com.galrador.common.bean.device.common.setting;

/**
 * A device setting row whose value is picked in a dialog: its name, the value shown, the string id that identifies the setting and the visibility of its drop-down arrow.
 */
public class SettingWithDialogBean {
    private String name;
    private String value;
    private int resId;
    private int downVisible;

    public SettingWithDialogBean() {
    }

    public SettingWithDialogBean(String name, String value, int resId, int downVisible) {
        this.name = name;
        this.value = value;
        this.resId = resId;
        this.downVisible = downVisible;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getDownVisible() {
        return downVisible;
    }
}
