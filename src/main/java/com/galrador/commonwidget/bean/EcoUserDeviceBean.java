package com.galrador.commonwidget.bean;

/**
 * One of the user's devices that can be attached to a system (the EV charger and PowerGlow
 * screens' serial number lists): its serial number, and whether its firmware supports being added.
 */
public class EcoUserDeviceBean {
    private String sn;
    private boolean supportAdd;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isSupportAdd() {
        return supportAdd;
    }

    @Override
    public String toString() {
        return "EcoUserDeviceBean{sn='" + sn + "', supportAdd=" + supportAdd + '}';
    }
}
