/*
 * One record pairing a cpuid with a submitted and a corrected SN, plus an int state that reads 0
 * until set. cpuid and state have setters, while the two SN fields are only read here.
 */
package com.galrador.common.bean.common;

public class SnHistoryItemBean {
    private String cpuid;
    private String correctedSN;
    private String submittedSN;
    private int state;

    public String getCpuid() {
        return cpuid;
    }

    public void setCpuid(String cpuid) {
        this.cpuid = cpuid;
    }

    public String getCorrectedSN() {
        return correctedSN;
    }

    public String getSubmittedSN() {
        return submittedSN;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
