package app.timezone;

/**
 * Body of DeviceApiService.setDeviceTimezone. No caller fills it yet, so it carries no fields
 * (members come with the first caller).
 */
public class TimezoneRequest {
}
