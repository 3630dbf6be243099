/*
 * A mutable holder of four string fields, each with a getter and setter that store and return the
 * value unchanged. Nothing is parsed or checked, so every field stays null until it is set.
 */
package com.galrador.s1installer.bean;

/** A country as the cloud describes it (DeviceApiService.getCountryByCode): its code, name and currency. */
public class CountryInfo {
    private String countryCode;
    private String countryName;
    private String monetaryUnit;
    private String monetarySymbol;

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The setters accept any value, including null or an empty string, and none of them depends on
     * another.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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
}
