/*
 * A mutable holder of fourteen string fields, each with a plain getter and setter, plus one
 * derived location text. Coordinates, time zone and prices are all kept as strings, and the
 * setters store them without parsing or checking. getCountryProvinceCityShowText reads only
 * country, province and city, so countryCode and address never appear in it, and the text is
 * rebuilt on each call from the current field values.
 */
package com.galrador.s1installer.bean;

/**
 * A system's stored properties (DeviceApiService.getDeviceProperty2): where it is installed (country, province, city, address, coordinates as text, time zone) and its electricity prices with their currency (the typed text and the parsed value of each price).
 */
public class DevicePropertyBean {
    private String countryCode;
    private String country;
    private String province;
    private String city;
    private String address;
    /**
     * Latitude and longitude are plain text, so a missing or unparsable coordinate is simply
     * returned as stored.
     */
    private String latitude;
    private String longitude;
    private String timezone;
    private String electricCharge;
    private String displayElectricCharge;
    private String feedCharge;
    private String displayFeedCharge;
    private String monetaryUnit;
    private String monetarySymbol;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getElectricCharge() {
        return electricCharge;
    }

    public void setElectricCharge(String electricCharge) {
        this.electricCharge = electricCharge;
    }

    public String getDisplayElectricCharge() {
        return displayElectricCharge;
    }

    public void setDisplayElectricCharge(String displayElectricCharge) {
        this.displayElectricCharge = displayElectricCharge;
    }

    public String getFeedCharge() {
        return feedCharge;
    }

    public void setFeedCharge(String feedCharge) {
        this.feedCharge = feedCharge;
    }

    public String getDisplayFeedCharge() {
        return displayFeedCharge;
    }

    public void setDisplayFeedCharge(String displayFeedCharge) {
        this.displayFeedCharge = displayFeedCharge;
    }

    public String getMonetaryUnit() {
        return monetaryUnit;
    }

    public void setMonetaryUnit(String monetaryUnit) {
        this.monetaryUnit = monetaryUnit;
    }

    public String getMonetarySymbol() {
        return monetarySymbol;
    }

    public void setMonetarySymbol(String monetarySymbol) {
        this.monetarySymbol = monetarySymbol;
    }

    /** Country, province and city, the empty ones left out, joined with ", " (empty when none is set). */
    public String getCountryProvinceCityShowText() {
        // The builder starts empty, so when no part is usable the result is "" rather than null.
        StringBuilder text = new StringBuilder();
        // This fixed array order sets the output order: country first, then province, then city.
        for (String part : new String[]{country, province, city}) {
            // Null, empty and whitespace-only parts are skipped; for example, a province of "  "
            // adds nothing.
            if (part != null && !part.trim().isEmpty()) {
                // The separator goes only before the second and later kept parts, so the text
                // never starts or ends with a comma.
                if (text.length() > 0) {
                    text.append(", ");
                }
                // The trimmed text is appended, so spaces around a stored value never show.
                text.append(part.trim());
            }
        }
        // For example, country " France", province null and city "Lyon " give "France, Lyon".
        return text.toString();
    }
}
