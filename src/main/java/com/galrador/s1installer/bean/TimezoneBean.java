package com.galrador.s1installer.bean;

/**
 * The time zone at a location (DeviceApiService.getTimezoneByLocation): its id and the text shown for it.
 */
public class TimezoneBean {
    private String timezone;
    private String displayTimezone;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getDisplayTimezone() {
        return displayTimezone;
    }

    public void setDisplayTimezone(String displayTimezone) {
        this.displayTimezone = displayTimezone;
    }

}
