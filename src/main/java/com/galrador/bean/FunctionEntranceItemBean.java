package com.galrador.bean;

public class FunctionEntranceItemBean {
    private String functionId;
    private Boolean redDot;
    private Boolean showEntrance;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public Boolean getRedDot() {
        return redDot;
    }

    public void setRedDot(Boolean redDot) {
        this.redDot = redDot;
    }

    public Boolean getShowEntrance() {
        return showEntrance;
    }

    public void setShowEntrance(Boolean showEntrance) {
        this.showEntrance = showEntrance;
    }
}
