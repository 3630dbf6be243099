package com.galrador.electric.bean;

/** One rate plan (schedule) of a utility, as the plan picker lists it. */
public class PlanInfo {
    private String scheduleID;
    private String scheduleName;

    public String getScheduleID() {
        return scheduleID;
    }

    public String getScheduleName() {
        return scheduleName;
    }
}
