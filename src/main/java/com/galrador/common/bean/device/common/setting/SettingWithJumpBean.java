package com.galrador.common.bean.device.common.setting;

/**
 * A device setting row that opens another page: its name, the value shown beside it, the string id that identifies the setting and whether a new version mark is shown.
 */
public class SettingWithJumpBean {
    private String name;
    private String value;
    private int resId;
    private boolean versionShow;

    public SettingWithJumpBean() {
    }

    public SettingWithJumpBean(String name, String value, int resId, boolean versionShow) {
        this.name = name;
        this.value = value;
        this.resId = resId;
        this.versionShow = versionShow;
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

    public boolean isVersionShow() {
        return versionShow;
    }
}
