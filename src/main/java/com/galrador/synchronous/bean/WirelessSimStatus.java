package com.galrador.synchronous.bean;

/**
 * The cloud's answer about a 4G SIM: the id of its endpoint (positive once the SIM is known) and
 * its status ("Active" once activated).
 */
public class WirelessSimStatus {
    private long endPointId;
    private String simStatus;

    public long getEndPointId() {
        return endPointId;
    }

    public void setEndPointId(long endPointId) {
        this.endPointId = endPointId;
    }

    public String getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }
}
