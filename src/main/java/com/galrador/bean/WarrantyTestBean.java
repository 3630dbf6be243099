/*
 * Pairs an item type with a state so that a multi-type adapter of the
 * BaseRecyclerViewAdapterHelper library can pick a layout for each row through getItemType.
 */
package com.galrador.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WarrantyTestBean implements MultiItemEntity {
    private int itemType;
    private int state;

    public WarrantyTestBean() {
    }

    public WarrantyTestBean(int itemType, int state) {
        this.itemType = itemType;
        this.state = state;
    }

    /**
     * MultiItemEntity requires this method, and the adapter maps the returned type to a registered
     * layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
