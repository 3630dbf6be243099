package com.galrador.electric.bean;

/** A country whose utility plans can be picked (a region of the "auto" supported type). */
public class EleCountryItemBean {
    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
