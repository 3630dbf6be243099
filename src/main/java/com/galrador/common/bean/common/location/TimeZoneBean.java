/*
 * A plain holder for one time zone's ID, display name, raw GMT offset and daylight-saving offset,
 * set and read only through setters and getters. It does no conversion or checking, so the unit of
 * the offsets is whatever the code filling it uses.
 */
package com.galrador.common.bean.common.location;

public class TimeZoneBean {
    /**
     * 时区ID
     */
    private String timezoneId;
    /**
     * 为此TimeZone的显示名称
     */
    private String displayTimezone;
    /**
     * 返回此时区的原始GMT偏移量
     */
    private long rawOffset;
    /**
     * 获取此时区的夏时制节省时间偏移量
     */
    private long dstOffset;

    public String getDisplayTimezone() {
        return displayTimezone;
    }

    public long getDstOffset() {
        return dstOffset;
    }

    public long getRawOffset() {
        return rawOffset;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setDisplayTimezone(String displayTimezone) {
        this.displayTimezone = displayTimezone;
    }

    public void setDstOffset(long dstOffset) {
        this.dstOffset = dstOffset;
    }

    public void setRawOffset(long rawOffset) {
        this.rawOffset = rawOffset;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}
