package com.galrador.common.bean.device.common.setting;

/**
 * A device setting row that is a single button (e.g. unbind), named by its text.
 */
public class SettingWithButtonBean {
    private String name;

    public SettingWithButtonBean() {
    }

    public SettingWithButtonBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
