/*
 * Says whether an activity entrance is displayed and gives the URL it opens.
 */
package com.galrador.bean;

public class WarrantyActivityEntranceBean {
    /**
     * This Boolean may be null. Boolean.TRUE.equals(getDisplay()) reads null as not shown.
     */
    private Boolean display;
    private String activitiesUrl;

    public Boolean getDisplay() {
        return display;
    }

    public void setDisplay(Boolean display) {
        this.display = display;
    }

    public String getActivitiesUrl() {
        return activitiesUrl;
    }

    public void setActivitiesUrl(String activitiesUrl) {
        this.activitiesUrl = activitiesUrl;
    }
}
