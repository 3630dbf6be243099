package com.galrador.common.bean.device.common.setting;

/**
 * A device setting row with an on/off switch: its name, state and the string id that identifies the setting.
 */
public class SettingWithSwitchBean {
    private String name;
    private boolean value;
    private int resId;

    public SettingWithSwitchBean() {
    }

    public SettingWithSwitchBean(String name, boolean value, int resId) {
        this.name = name;
        this.value = value;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
