package com.galrador.bean;

/**
 * The user's points summary of the cloud: the points not yet credited (shown as "coming soon").
 */
public class UserPointDetailBean {
    private String frozenPoints;

    public String getFrozenPoints() {
        return frozenPoints;
    }

    public void setFrozenPoints(String frozenPoints) {
        this.frozenPoints = frozenPoints;
    }
}
