package com.galrador.common.bean.device.mr330;

public class IOTDataBean {
    private int invcfgAcEnabled;
    private int mpptcarState;
    private int mpptcfgAcEnabled;
    private int pdcarState;
    private int pddcOutState;
    private int pdsoc;

    public int getInvcfgAcEnabled() {
        return invcfgAcEnabled;
    }

    public void setInvcfgAcEnabled(int invcfgAcEnabled) {
        this.invcfgAcEnabled = invcfgAcEnabled;
    }

    public int getMpptcarState() {
        return mpptcarState;
    }

    public void setMpptcarState(int mpptcarState) {
        this.mpptcarState = mpptcarState;
    }

    public int getMpptcfgAcEnabled() {
        return mpptcfgAcEnabled;
    }

    public void setMpptcfgAcEnabled(int mpptcfgAcEnabled) {
        this.mpptcfgAcEnabled = mpptcfgAcEnabled;
    }

    public int getPdcarState() {
        return pdcarState;
    }

    public void setPdcarState(int pdcarState) {
        this.pdcarState = pdcarState;
    }

    public int getPddcOutState() {
        return pddcOutState;
    }

    public void setPddcOutState(int pddcOutState) {
        this.pddcOutState = pddcOutState;
    }

    public int getPdsoc() {
        return pdsoc;
    }

    public void setPdsoc(int pdsoc) {
        this.pdsoc = pdsoc;
    }
}
