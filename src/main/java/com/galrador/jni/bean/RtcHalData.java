package com.galrador.jni.bean;

/**
 * The device clock, decoded by the native engine (TreatyEngine.parse_rtc).
 */
public class RtcHalData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int week;

    public RtcHalData() {
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getSecond() { return second; }
    public void setSecond(int second) { this.second = second; }
    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
}
