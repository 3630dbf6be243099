/*
 * Holds one timer entry: an id, start and end values, a clicked index, minutes carried into the
 * next day, and two nullable flags.
 */
package com.galrador.bean;

public class TimerSetBean {
    private long id;
    private int timeFrom;
    private int toTime;
    /**
     * clickIndex has only a getter here, so it stays 0.
     */
    private int clickIndex;
    private int dayTomorrowMinutes;
    /**
     * dayAddOne and showDelete are Boolean and null by default, and unboxing a null one into a
     * boolean throws NullPointerException.
     */
    private Boolean dayAddOne;
    /**
     * showDelete also has no setter here.
     */
    private Boolean showDelete;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(int timeFrom) {
        this.timeFrom = timeFrom;
    }

    public int getToTime() {
        return toTime;
    }

    public void setToTime(int toTime) {
        this.toTime = toTime;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public int getDayTomorrowMinutes() {
        return dayTomorrowMinutes;
    }

    public void setDayTomorrowMinutes(int dayTomorrowMinutes) {
        this.dayTomorrowMinutes = dayTomorrowMinutes;
    }

    public Boolean getDayAddOne() {
        return dayAddOne;
    }

    public void setDayAddOne(Boolean dayAddOne) {
        this.dayAddOne = dayAddOne;
    }

    public Boolean getShowDelete() {
        return showDelete;
    }
}
