/*
 * Read-only function id with boxed redDot and showEntrance flags, which stay null when absent, so
 * unboxing them needs a check.
 */
package com.galrador.bean;

public class FunctionEntranceItemBean {
    private String functionId;
    private Boolean redDot;
    private Boolean showEntrance;

    public String getFunctionId() {
        return functionId;
    }

    public Boolean getRedDot() {
        return redDot;
    }

    public Boolean getShowEntrance() {
        return showEntrance;
    }
}
