package com.galrador.bean;

/**
 * One entry of the cloud's country list (AccountRepository.getCountryList): the region the user
 * picks at sign-in, with the data centre that serves it.
 */
public class CountryBean {
    private String code;
    private String name;
    private String dataCenterCode;
    private String dataCenterDomain;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataCenterCode() {
        return dataCenterCode;
    }

    public void setDataCenterCode(String dataCenterCode) {
        this.dataCenterCode = dataCenterCode;
    }

    public String getDataCenterDomain() {
        return dataCenterDomain;
    }

    public void setDataCenterDomain(String dataCenterDomain) {
        this.dataCenterDomain = dataCenterDomain;
    }
}
