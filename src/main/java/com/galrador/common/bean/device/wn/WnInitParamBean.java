/*
 * Holds a device sn, a zone string and an int type, which the three-argument constructor sets
 * together. sn and type also have a getter and setter each.
 */
package com.galrador.common.bean.device.wn;

public class WnInitParamBean {
    private String sn;
    private String zone;
    private int type;

    public WnInitParamBean() {
    }

    public WnInitParamBean(String sn, String zone, int type) {
        this.sn = sn;
        this.zone = zone;
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
