/*
 * Carries the SN, user id and record time of an unbind request. The two long fields are 0 until
 * they are set, and none of the fields are checked.
 */
package com.galrador.common.bean.device.common;

public class UnbindDeviceRequest {
    private String sn;
    private long userId;
    private long recordTime;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
