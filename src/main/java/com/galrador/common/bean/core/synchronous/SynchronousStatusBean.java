/*
 * Carries an action, a sequence id, a status, a step, an error code list and four ping numbers.
 * The three constructors fill different subsets of these, and the four ping fields have no
 * getters.
 */
package com.galrador.common.bean.core.synchronous;

import java.util.List;

public class SynchronousStatusBean {
    private String action;
    private int seqId;
    private int status;
    private int step;
    private List<Integer> errCodeList;
    private int pingLostAvg;
    private int pingTimeMin;
    private int pingTimeMax;
    private int pingTimeAvg;

    public SynchronousStatusBean() {
    }

    /**
     * Leaves action null and seqId, step and the four ping fields at 0.
     */
    public SynchronousStatusBean(int status, List<Integer> errCodeList) {
        this.status = status;
        this.errCodeList = errCodeList;
    }

    /**
     * Sets the status, the errors and all four ping numbers. Action and step still need their
     * setters, and seqId has no setter at all, so it stays 0.
     */
    public SynchronousStatusBean(int status, List<Integer> errCodeList, int pingLostAvg, int pingTimeMin, int pingTimeMax, int pingTimeAvg) {
        this.status = status;
        this.errCodeList = errCodeList;
        this.pingLostAvg = pingLostAvg;
        this.pingTimeMin = pingTimeMin;
        this.pingTimeMax = pingTimeMax;
        this.pingTimeAvg = pingTimeAvg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getSeqId() {
        return seqId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<Integer> getErrCodeList() {
        return errCodeList;
    }

    public void setErrCodeList(List<Integer> errCodeList) {
        this.errCodeList = errCodeList;
    }
}
