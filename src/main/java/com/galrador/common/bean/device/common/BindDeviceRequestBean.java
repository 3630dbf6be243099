/*
 * Carries the fields of a device bind request: the SN, a CPU id, a device name, a user id, an
 * integer bind type and a record time. All of them are plain values set through setters, with no
 * checks.
 */
package com.galrador.common.bean.device.common;

public class BindDeviceRequestBean {
    private String sn;
    private String cpuId;
    private String deviceName;
    private long userId;
    /**
     * An int that is 0 until setBindType is called.
     */
    private int bindType;
    /**
     * A long with no unit given in this class; it is 0 until set.
     */
    private long recordTime;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCpuId() {
        return cpuId;
    }

    public void setCpuId(String cpuId) {
        this.cpuId = cpuId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
