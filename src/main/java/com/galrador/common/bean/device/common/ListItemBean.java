/*
 * Selectable list entry with display text, a value and a checked flag. The constructors leave any
 * fields they do not take as null or false. equals and hashCode both use all three fields, so two
 * entries count as equal only when text, value and checked state all match.
 */
package com.galrador.common.bean.device.common;

import java.util.Objects;

public class ListItemBean {
    private String itemText;
    private String itemValue;
    private boolean isChecked;

    public ListItemBean() {
    }

    public ListItemBean(String itemText, String itemValue, boolean isChecked) {
        this.itemText = itemText;
        this.itemValue = itemValue;
        this.isChecked = isChecked;
    }

    public ListItemBean(String itemText, String itemValue) {
        this.itemText = itemText;
        this.itemValue = itemValue;
    }

    public ListItemBean(String itemText) {
        this.itemText = itemText;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is used rather than instanceof, so an instance of a subclass never equals a
        // plain ListItemBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListItemBean that = (ListItemBean) o;
        return isChecked == that.isChecked && Objects.equals(itemText, that.itemText) && Objects.equals(itemValue, that.itemValue);
    }


    @Override
    public int hashCode() {
        // isChecked is part of the hash. Calling setChecked or another setter on an entry stored
        // in a HashSet or HashMap key changes its hash, and later lookups may then miss it.
        return Objects.hash(itemText, itemValue, isChecked);
    }
}
