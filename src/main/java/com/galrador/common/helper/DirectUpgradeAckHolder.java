/*
 * Keeps one shared set of direct-upgrade acknowledgement objects behind a singleton: the enter,
 * config and data acks, plus a one-byte finish status. Each field starts as a fresh default
 * object. Setters replace the stored reference, and getters return that same object, so all
 * callers see and can change the same instances.
 */
package com.galrador.common.helper;

import com.galrador.common.bean.core.upgrade.DirectEnterUpgradeAck;
import com.galrador.common.bean.core.upgrade.DirectUpgradeCfgAck;
import com.galrador.common.bean.core.upgrade.DirectUpgradeDataAck;

public class DirectUpgradeAckHolder {
    public DirectEnterUpgradeAck enterAck = new DirectEnterUpgradeAck();
    public DirectUpgradeCfgAck cfgAck = new DirectUpgradeCfgAck();
    public DirectUpgradeDataAck dataAck = new DirectUpgradeDataAck();
    /**
     * Starts as a single zero byte until a setter replaces the array.
     */
    public byte[] finishStatus = new byte[1];

    public static class InstanceHolder {
        public static DirectUpgradeAckHolder INSTANCE = new DirectUpgradeAckHolder();
        public static DirectUpgradeAckHolder getInstance() {
            return INSTANCE;
        }
    }

    public static DirectUpgradeAckHolder getInstance() {
        return InstanceHolder.getInstance();
    }

    public DirectEnterUpgradeAck getEnterAck() {
        return enterAck;
    }

    public DirectUpgradeCfgAck getCfgAck() {
        return cfgAck;
    }

    public DirectUpgradeDataAck getDataAck() {
        return dataAck;
    }

    public byte[] getFinishStatus() {
        return finishStatus;
    }

    public void setEnterAck(DirectEnterUpgradeAck enterAck) {
        this.enterAck = enterAck;
    }

    public void setCfgAck(DirectUpgradeCfgAck cfgAck) {
        this.cfgAck = cfgAck;
    }

    public void setDataAck(DirectUpgradeDataAck dataAck) {
        this.dataAck = dataAck;
    }

    public void setFinishStatus(byte[] finishSta) {
        this.finishStatus = finishSta;
    }
}
