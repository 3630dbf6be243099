/*
 * Carries an SN, a new name and an integer type for a rename request. The type is 0 until setType
 * is called, and none of the fields are checked.
 */
package com.galrador.common.bean.device.common;

public class ModifyNameRequestBean {
    private String sn;
    private String name;
    private int type;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
