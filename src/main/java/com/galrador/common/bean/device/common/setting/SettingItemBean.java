package com.galrador.common.bean.device.common.setting;

import android.view.ViewGroup;

/**
 * One row of a device's settings list (DeviceSettingListLayout), identified by its title's
 * string id: an optional value text, an optional tip icon, a red dot, a forward arrow or a switch,
 * and the listener for its clicks.
 */
public class SettingItemBean {
    private final int titleStrId;
    private String contentStr;
    private int iconTipsResId;
    private ItemListener listener;
    public boolean hasTipPoint;
    public boolean hasToRight;
    public boolean switchButton;
    public boolean switchChecked;

    public SettingItemBean(int titleStrId) {
        this.titleStrId = titleStrId;
    }

    public int getTitleStrId() {
        return titleStrId;
    }

    public String getContentStr() {
        return contentStr;
    }

    public int getIconTipsResId() {
        return iconTipsResId;
    }

    public ItemListener getListener() {
        return listener;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /** Clicks on a row: the row itself, its tip icon, and its switch. */
    public interface ItemListener {
        void onItemClick(ViewGroup layout, SettingItemBean item);

        void onTipClick(SettingItemBean item);

        void onSwitchChanged(SettingItemBean item, boolean isChecked);
    }
}
