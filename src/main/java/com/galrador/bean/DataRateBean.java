package com.galrador.bean;

public class DataRateBean {
    private float itemValue;
    private int itemColor;
    /** Drawable resource drawn before the item's percentage text (LinePercentView with showDrawable). */
    private int itemImg;

    public float getItemValue() {
        return itemValue;
    }

    public void setItemValue(float itemValue) {
        this.itemValue = itemValue;
    }

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }

    public int getItemImg() {
        return itemImg;
    }

    public void setItemImg(int itemImg) {
        this.itemImg = itemImg;
    }
}
