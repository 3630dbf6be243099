/*
 * Holds a time range as start and end strings plus an int system number for a forecast line
 * request; neither the format nor the order of the times is checked.
 */
package com.galrador.common.bean.device.wn;

public class ForecastLineRequestBean {
    private String startTime;
    private String endTime;
    /**
     * An int here, whereas UpdateDeviceSystemNameRequest carries its system number as a String.
     */
    private int systemNo;

    /**
     * Leaves both times null and the system number 0 until the setters run.
     */
    public ForecastLineRequestBean() {
    }

    public ForecastLineRequestBean(String startTime, String endTime, int systemNo) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.systemNo = systemNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSystemNo() {
        return systemNo;
    }

    public void setSystemNo(int systemNo) {
        this.systemNo = systemNo;
    }
}
