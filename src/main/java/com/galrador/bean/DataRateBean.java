package com.galrador.bean;

import com.galrador.widget.efdashboard.circleview.model.PercentItem;

/** One share of a rate chart: its value (percent) and colour; the circle chart reads it as a PercentItem. */
public class DataRateBean implements PercentItem {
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

    @Override
    public float getPercent() {
        return itemValue;
    }

    @Override
    public int getColor() {
        return itemColor;
    }
}
