package com.galrador.workorder.bean;

/**
 * A country of the work-order forms' region picker: its name, its code and its telephone calling
 * code (for example "+49"), which the form puts before the phone number.
 */
public class CountryInfo {
    private String name;
    private String code;
    private String phoneCode;

    public CountryInfo() {
    }

    public CountryInfo(String name, String code, String phoneCode) {
        this.name = name;
        this.code = code;
        this.phoneCode = phoneCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
