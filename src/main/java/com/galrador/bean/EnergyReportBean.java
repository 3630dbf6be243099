/*
 * Holder of a report's status, charging strategy, show-point flag and verify flag.
 */
package com.galrador.bean;

public class EnergyReportBean {
    /**
     * status, chargingStrategy and showPoint are boxed, so each can be null when absent, and
     * unboxing one without a check throws NullPointerException.
     */
    private Integer status;
    private Integer chargingStrategy;
    private Boolean showPoint;
    /**
     * Plain int, so an absent verifyFlag reads as 0 and cannot be told apart from a real 0.
     */
    private int verifyFlag;

    public EnergyReportBean() {
    }

    public EnergyReportBean(Integer status, Integer chargingStrategy, Boolean showPoint, int verifyFlag) {
        this.status = status;
        this.chargingStrategy = chargingStrategy;
        this.showPoint = showPoint;
        this.verifyFlag = verifyFlag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getChargingStrategy() {
        return chargingStrategy;
    }

    public void setChargingStrategy(Integer chargingStrategy) {
        this.chargingStrategy = chargingStrategy;
    }

    public Boolean getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(Boolean showPoint) {
        this.showPoint = showPoint;
    }

    public int getVerifyFlag() {
        return verifyFlag;
    }

    public void setVerifyFlag(int verifyFlag) {
        this.verifyFlag = verifyFlag;
    }
}
