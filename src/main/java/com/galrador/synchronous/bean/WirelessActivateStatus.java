package com.galrador.synchronous.bean;

/**
 * The cloud's answer to a 4G SIM activation: its status code (NetWith4GViewModel counts 5014 and
 * 2507 as activated).
 */
public class WirelessActivateStatus {
    private int activateStatus;

    public int getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }
}
