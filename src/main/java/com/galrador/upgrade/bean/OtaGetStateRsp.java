package com.galrador.upgrade.bean;

/** The device's answer to an upgrade-state query: its module upgrade state (null when it gave none). */
public class OtaGetStateRsp {
    private OtaStatusInfo data;

    public OtaStatusInfo getData() {
        return data;
    }

    public void setData(OtaStatusInfo data) {
        this.data = data;
    }
}
