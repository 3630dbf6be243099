package com.galrador.bean;

import java.util.List;

/** One page of the countries a device can be registered in (WarrantyService.getCountryList). */
public class CountryResBean {
    private List<CountryBean> records;
    private int total;

    public List<CountryBean> getRecords() {
        return records;
    }

    public void setRecords(List<CountryBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
