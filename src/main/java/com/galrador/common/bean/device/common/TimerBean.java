package com.galrador.common.bean.device.common;

/**
 * One timer period of a day, from start hour:minute to end hour:minute (24:00 is the end of the
 * day). addItem marks the "add a timer" row of a timer list, which carries no period.
 */
public class TimerBean {
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private boolean addItem;

    public TimerBean() {
    }

    public TimerBean(int startHour, int startMin, int endHour, int endMin) {
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public boolean isAddItem() {
        return addItem;
    }
}
