package com.galrador.common.map.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a reverse-geocoding lookup (coordinates to places), in the shape of a geocoding
 * reply: a status ("OK" when places were found) and the places found, the best first.
 */
public class GoogleAddressBean {

    public static final String STATUS_OK = "OK";
    public static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";

    private String status;
    private List<AddressResult> results = new ArrayList<>();

    public GoogleAddressBean(String status, List<AddressResult> results) {
        this.status = status;
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    /** Whether the lookup found places. */
    public boolean isSucceed() {
        return STATUS_OK.equals(status);
    }

    public List<AddressResult> getResults() {
        return results;
    }

    @Override
    public String toString() {
        return "GoogleAddressBean{status='" + status + "', results=" + results + "}";
    }
}
