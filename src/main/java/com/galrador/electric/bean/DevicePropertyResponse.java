package com.galrador.electric.bean;

/** The device properties the rate list reads: the device's time zone id (e.g. "Europe/Berlin"). */
public class DevicePropertyResponse {
    private String timezone;

    public String getTimezone() {
        return timezone;
    }
}
