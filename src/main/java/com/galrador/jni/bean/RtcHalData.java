package com.galrador.jni.bean;

import java.util.Locale;

/**
 * A device clock reading decoded by the native engine from 8 bytes: year (2 bytes, low byte
 * first), month, day, hour, minute, second, day of week.
 */
public class RtcHalData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int week;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }
}
