package com.galrador.bean;

public class IntegralItemBean {
    private String itemTitle;
    private String itemDesc;
    private String itemTag;
    private boolean isItemTip;

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemTag() {
        return itemTag;
    }

    public void setItemTag(String itemTag) {
        this.itemTag = itemTag;
    }

    public boolean isItemTip() {
        return isItemTip;
    }

    public void setItemTip(boolean isItemTip) {
        this.isItemTip = isItemTip;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
