/*
 * Holds one scheduled upgrade entry: an id, an sn, a time window as fromTime and toTime strings, a
 * date string, a status number and a zone offset. The times stay as text here, and nothing in this
 * class parses them.
 */
package com.galrador.common.bean.core.upgrade;

public class TimingUpgradeBean {
    private String id;
    private String sn;
    private String fromTime;
    private String toTime;
    private String date;
    private int status;
    private int zoneOffset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZoneOffset() {
        return zoneOffset;
    }

    public void setZoneOffset(int zoneOffset) {
        this.zoneOffset = zoneOffset;
    }

    /**
     * Only status 1 counts as on; 0, 2, -1 or any other value reads as off, and a fresh object
     * reads as off because status starts at 0.
     */
    public boolean isTimingUpgradeOn() {

        return status == 1;

    }
}
