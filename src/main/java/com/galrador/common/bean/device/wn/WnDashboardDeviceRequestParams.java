/*
 * Holds a start time, an end time and a serial number as strings for one device's dashboard
 * request; all three stay null when built with the empty constructor.
 */
package com.galrador.common.bean.device.wn;

public class WnDashboardDeviceRequestParams {
    private String startTime;
    private String endTime;
    private String sn;

    public WnDashboardDeviceRequestParams() {
    }

    /**
     * Takes start, end, then sn; swapping the two time strings still compiles, since all three are
     * Strings.
     */
    public WnDashboardDeviceRequestParams(String startTime, String endTime, String sn) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sn = sn;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
