package com.galrador.common.bean.device.jt;

public class AuthCodeResBean {
    private int stateCode;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
