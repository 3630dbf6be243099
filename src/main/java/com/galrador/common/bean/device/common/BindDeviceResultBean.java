/*
 * Result of a device bind request: a string code, a message and an optional data part that carries
 * one systemCreated flag.
 */
package com.galrador.common.bean.device.common;

public class BindDeviceResultBean {
    private String code;
    private String Message;

    private BindDeviceResultData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public BindDeviceResultData getData() {
        return data;
    }

    public void setData(BindDeviceResultData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to the enclosing
     * BindDeviceResultBean that created it.
     */
    public class BindDeviceResultData {
        private boolean systemCreated;

        public boolean isSystemCreated() {
            return systemCreated;
        }

        public void setSystemCreated(boolean systemCreated) {
            this.systemCreated = systemCreated;
        }

        @Override
        public String toString() {
            return "BindDeviceResultData{" +
                    "systemCreated=" + systemCreated +
                    '}';
        }
    }

    /**
     * data is concatenated directly, so a missing data part prints as "null" and a present one
     * prints through BindDeviceResultData.toString.
     */
    @Override
    public String toString() {
        return "BindDeviceResultBean{" +
                "code='" + code + '\'' +
                ", Message='" + Message + '\'' +
                ", data=" + data +
                '}';
    }
}
