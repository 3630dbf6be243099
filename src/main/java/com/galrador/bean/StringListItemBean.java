/*
 * One row of a string list: a display name, a nullable checked flag and a key string.
 */
package com.galrador.bean;

public class StringListItemBean {
    private String itemName;
    /**
     * itemCheck is a Boolean, so it is null after the empty constructor. Unboxing a null
     * getItemCheck() into a boolean throws NullPointerException.
     */
    private Boolean itemCheck;
    private String key;

    public StringListItemBean() {
    }

    public StringListItemBean(String itemName, Boolean itemCheck, String key) {
        this.itemName = itemName;
        this.itemCheck = itemCheck;
        this.key = key;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Boolean getItemCheck() {
        return itemCheck;
    }

    public void setItemCheck(Boolean itemCheck) {
        this.itemCheck = itemCheck;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
