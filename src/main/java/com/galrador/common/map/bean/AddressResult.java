package com.galrador.common.map.bean;

/**
 * One place of a reverse-geocoding lookup (GoogleAddressBean): its country, province and city,
 * district, street, the address below the city, postal code, its place id and name and its
 * coordinates; parts the lookup did not give are null.
 */
public class AddressResult {

    private final String countryCode;
    private final String countryName;
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String subAddress;
    private final String postalCode;
    private final String placeId;
    private final String placeName;
    private final double latitude;
    private final double longitude;

    public AddressResult(String countryCode, String countryName, String province, String city,
                         String district, String street, String subAddress, String postalCode,
                         String placeId, String placeName, double latitude, double longitude) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.subAddress = subAddress;
        this.postalCode = postalCode;
        this.placeId = placeId;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The place as the map picker hands it back (subAddress empty when none). */
    public SelectPlaceBean toSelectPlaceBean() {
        return new SelectPlaceBean(countryCode, countryName, province, null, city, null, district, street,
                subAddress == null ? "" : subAddress, postalCode, placeId, placeName, latitude, longitude);
    }

    @Override
    public String toString() {
        return "AddressResult{" + countryName + ", " + province + ", " + city + ", " + subAddress
                + " (" + latitude + "," + longitude + ")}";
    }
}
