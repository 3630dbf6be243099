package com.galrador.s1installer.bean;

import java.util.List;

/**
 * One group of the safety settings list: the group name (the key of a SafetyDetailBean element)
 * and its parameters.
 */
public class SafetyAdapterItemBean {

    private final String itemName;
    private final List<ParameterItem> paramList;

    public SafetyAdapterItemBean(String itemName, List<ParameterItem> paramList) {
        this.itemName = itemName;
        this.paramList = paramList;
    }

    public String getItemName() {
        return itemName;
    }

    public List<ParameterItem> getParamList() {
        return paramList;
    }
}
