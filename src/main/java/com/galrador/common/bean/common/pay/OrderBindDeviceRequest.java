package com.galrador.common.bean.common.pay;

public class OrderBindDeviceRequest {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
