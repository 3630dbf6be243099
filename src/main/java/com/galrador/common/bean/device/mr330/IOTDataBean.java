/*
 * Exposes six int state fields through getters only; no constructor or setter here assigns them,
 * so they stay 0 unless filled by reflection.
 */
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

    public int getMpptcarState() {
        return mpptcarState;
    }

    public int getMpptcfgAcEnabled() {
        return mpptcfgAcEnabled;
    }

    public int getPdcarState() {
        return pdcarState;
    }

    public int getPddcOutState() {
        return pddcOutState;
    }

    public int getPdsoc() {
        return pdsoc;
    }
}
