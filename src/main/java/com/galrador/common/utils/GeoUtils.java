package com.galrador.common.utils;

public class GeoUtils {

    public static final double EARTH_RADIUS = 6378137;

    /**
     * coord is "lat,lng". Without a comma, substring throws. The result looks like "1.2345678km".
     */
    public static String distanceFromCoordString(String coord, double locationLatitude, double locationLongitude) {
        String lat = coord.substring(0, coord.indexOf(","));
        String lng = coord.substring(coord.indexOf(",") + 1);
        String distance = String.valueOf(calculateDistance(Double.parseDouble(lng), Double.parseDouble(lat), locationLongitude, locationLatitude) + "km");
        return distance;
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为公里
     */
    public static double calculateDistance(double lngA, double latA, double lngB, double latB) {
        // Haversine formula with the equatorial radius 6378137 m.
        double radLatA = toRadians(latA);
        double radLatB = toRadians(latB);

        double a = radLatA - radLatB;
        double b = toRadians(lngA) - toRadians(lngB);
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLatA) * Math.cos(radLatB) * Math.pow(Math.sin(b / 2), 2)));

        //弧长乘地球半径, 返回单位: 米
        s *= EARTH_RADIUS;
        // Math.round keeps four decimal places: 1234.56781 m becomes 1234.5678. The
        // return then gives kilometres, 1.2345678.
        s = Math.round(s * 10000) / 10000.0;
        // 除以1000，结果为公里数
        return s / 1000;
    }

    public static double toRadians(double d) {
        return d * Math.PI / 180.0;
    }
}
