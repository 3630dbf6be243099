package com.galrador.common.bean.common.pay;

/** A device's store function unlock states (3 = unlocked), one per function: Xstream and Xboost. */
public class StoreLockStatus {
    private int xstreamUnlock;
    private int xboostUnlock;

    public int getXstreamUnlock() {
        return xstreamUnlock;
    }

    public int getXboostUnlock() {
        return xboostUnlock;
    }

    @Override
    public String toString() {
        return "StoreLockStatus{xstreamUnlock=" + xstreamUnlock + ", xboostUnlock=" + xboostUnlock + "}";
    }
}
