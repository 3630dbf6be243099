/*
 * Records a user id, an sn and a status code for one Bluetooth authorization; the three-argument
 * constructor fills all three at once.
 */
package com.galrador.common.bean.core.ble;

public class BluetoothAuthLogBean {
    private String userId;
    private String sn;
    /**
     * Has no getter or setter, so only the three-argument constructor sets it; after the
     * no-argument constructor it stays 0.
     */
    private int statusCode;

    public BluetoothAuthLogBean() {
    }

    public BluetoothAuthLogBean(String userId, String sn, int statusCode) {
        this.userId = userId;
        this.sn = sn;
        this.statusCode = statusCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
