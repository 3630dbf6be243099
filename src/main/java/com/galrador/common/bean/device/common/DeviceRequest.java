/*
 * Request body that identifies a device to register or bind: serial number, cpu id, model, product
 * type, name, bind type and timing fields. The full constructor fills the identity fields and the
 * first record time. userId, timestamp, randomCode and deviceHashCode stay null until their
 * setters are called. Equality and hashing depend on sn alone, so hash-based collections treat
 * requests with the same sn as one entry.
 */
package com.galrador.common.bean.device.common;

import androidx.annotation.NonNull;

import app.util.StringHelper;

public class DeviceRequest {

    private String sn;
    private String cpuid;
    private int model;
    private int productType;
    private String deviceName;
    /**
     * Boxed Long, so it can be null, and toString prints "userId=null" when it was never set.
     */
    private Long userId;

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    private int bindType;

    /**
     * Defaults to 0 for the no-arg constructor. The full constructor overwrites it with
     * firstRecordTime.
     */
    private long recordTime = 0L;
    private String timestamp;
    private String randomCode;
    private String deviceHashCode;

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public String getDeviceHashCode() {
        return deviceHashCode;
    }

    public void setDeviceHashCode(String deviceHashCode) {
        this.deviceHashCode = deviceHashCode;
    }

    /**
     * firstRecordTime is stored in recordTime. bindType is set here and can also be changed later
     * through setBindType.
     */
    public DeviceRequest(String sn, String cpuid, int model, int productType, String deviceName, int bindType, long firstRecordTime) {
        this.sn = sn;
        this.cpuid = cpuid;
        this.model = model;
        this.productType = productType;
        this.deviceName = deviceName;
        this.bindType = bindType;
        this.recordTime = firstRecordTime;
    }

    public DeviceRequest() {
    }

    @NonNull
    @Override
    public String toString() {
        return "DeviceRequest{" +
                "sn='" + sn + '\'' +
                ", cpuid='" + cpuid + '\'' +
                ", model=" + model +
                ", productType=" + productType +
                ", deviceName='" + deviceName + '\'' +
                ", userId=" + userId +
                ", bindType=" + bindType +
                ", recordTime=" + recordTime +
                ", timestamp='" + timestamp + '\'' +
                ", randomCode='" + randomCode + '\'' +
                ", deviceHashCode='" + deviceHashCode + '\'' +
                '}';
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCpuid() {
        return cpuid;
    }

    public void setCpuid(String cpuid) {
        this.cpuid = cpuid;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceRequest)) return false;
        final DeviceRequest that = (DeviceRequest) o;
        return StringHelper.equalsNullSafe(getSn(), that.getSn());
    }

    @Override
    public int hashCode() {
        return getSn() == null ? 0 : getSn().hashCode();
    }
}
