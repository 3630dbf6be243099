/*
 * Pairs a DeviceUpgradeStatusBean with an UpdateStatusBean so both travel as one value. The fields
 * are set only through the two-argument constructor and have getters but no setters.
 */
package com.galrador.bean;

import com.galrador.common.bean.core.upgrade.UpdateStatusBean;

public class DeviceUpgradeProgressBean {
    private DeviceUpgradeStatusBean upgradeStatusBean;
    private UpdateStatusBean updateStatusBean;

    /**
     * Leaves both parts null.
     */
    public DeviceUpgradeProgressBean() {
    }

    public DeviceUpgradeProgressBean(DeviceUpgradeStatusBean upgradeStatusBean, UpdateStatusBean updateStatusBean) {
        this.upgradeStatusBean = upgradeStatusBean;
        this.updateStatusBean = updateStatusBean;
    }

    public DeviceUpgradeStatusBean getUpgradeStatusBean() {
        return upgradeStatusBean;
    }

    public UpdateStatusBean getUpdateStatusBean() {
        return updateStatusBean;
    }
}
