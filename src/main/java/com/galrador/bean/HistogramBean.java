/*
 * Carries everything a bar chart needs: the bar items, a separate list of negative items, a unit
 * label and unit code, type and function codes, captions for a selected bar, and a color resource.
 * The four-argument constructor fills the core fields, and the rest are set one by one. No field
 * is derived from another.
 */
package com.galrador.bean;

import androidx.annotation.ColorRes;

import java.util.List;

/**
 * 柱状图表封装类
 */

public class HistogramBean {

    /**
     * 构成柱状图的所有数据，一组数组，其对应x、y坐标值
     * */
    private List<HistogramItemBean> histogramItems;

    /**
     * 柱状图值为负数的item列表
     * */
    private List<HistogramItemBean> belowZeroHistogramsItems;

    /**
     * 柱状图的纵坐标的单位，如：￥，Kwh等
     * */
    private String ordinateUnit;

    /**
     * 柱状图单位种类
     * */
    private int unitType;

    /**
     * 历史柱状图类型
     * 电量、费用等
     * */
    private int histogramType;

    /**
     * 历史柱状图功能
     * */
    private int histogramTypeFunc;

    /**
     * 底部选中状态左边说明文字
     * */
    private String clickItemLeftTitle;

    /**
     * 底部选中状态右边说明文字
     * */
    private String clickItemRightTitle;

    /**
     * 柱状图的颜色值
     * */
    @ColorRes
    private int histogramColor;

    /**
     * 柱状图所有值列表
     * */
    @Deprecated
    private List<Float> histogramValueList;

    /**
     * All fields stay null or 0 until their setters are called.
     */
    public HistogramBean() {
    }

    /**
     * belowZeroHistogramsItems, unitType, histogramColor and both captions are left at null or 0
     * here.
     */
    public HistogramBean(int histogramType, String ordinateUnit, int histogramTypeFunc, List<HistogramItemBean> histogramItems) {
        this.histogramType = histogramType;
        this.ordinateUnit = ordinateUnit;
        this.histogramTypeFunc = histogramTypeFunc;
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.histogramItems = histogramItems;
    }

    /**
     * This list is not filtered from histogramItems; it holds only what the setter was given, and
     * it is null if the setter was never called.
     */
    public List<HistogramItemBean> getBelowZeroHistogramsItems() {
        return belowZeroHistogramsItems;
    }

    public String getClickItemLeftTitle() {
        return clickItemLeftTitle;
    }

    public String getClickItemRightTitle() {
        return clickItemRightTitle;
    }

    /**
     * Returns a color resource id, not a color value; resolve it against a Context before drawing.
     */
    public int getHistogramColor() {
        return histogramColor;
    }

    public List<HistogramItemBean> getHistogramItems() {
        return histogramItems;
    }

    public int getHistogramType() {
        return histogramType;
    }

    public int getHistogramTypeFunc() {
        return histogramTypeFunc;
    }

    /**
     * This deprecated list is independent of histogramItems; the two can hold different values.
     */
    public List<Float> getHistogramValueList() {
        return histogramValueList;
    }

    public String getOrdinateUnit() {
        return ordinateUnit;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setBelowZeroHistogramsItems(List<HistogramItemBean> belowZeroHistogramsItems) {
        this.belowZeroHistogramsItems = belowZeroHistogramsItems;
    }

    public void setClickItemLeftTitle(String clickItemLeftTitle) {
        this.clickItemLeftTitle = clickItemLeftTitle;
    }

    public void setClickItemRightTitle(String clickItemRightTitle) {
        this.clickItemRightTitle = clickItemRightTitle;
    }

    public void setHistogramColor(@ColorRes int histogramColor) {
        this.histogramColor = histogramColor;
    }

    /**
     * Replaces the reference as given, with no sorting or copying.
     */
    public void setHistogramItems(List<HistogramItemBean> histogramItems) {
        this.histogramItems = histogramItems;
    }

    public void setHistogramType(int histogramType) {
        this.histogramType = histogramType;
    }

    public void setHistogramTypeFunc(int histogramTypeFunc) {
        this.histogramTypeFunc = histogramTypeFunc;
    }

    public void setHistogramValueList(List<Float> histogramValueList) {
        this.histogramValueList = histogramValueList;
    }

    public void setOrdinateUnit(String ordinateUnit) {
        this.ordinateUnit = ordinateUnit;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    @Override
    public String toString() {
        // Lists print through their elements' own toString, so each bar shows its y value,
        // segments and x strings.
        return "HistogramBean{" +
                "histogramType=" + histogramType +
                ", ordinateUnit='" + ordinateUnit + '\'' +
                ", unitType=" + unitType +
                ", histogramTypeFunc=" + histogramTypeFunc +
                ", histogramValueList=" + histogramValueList +
                ", histogramItems=" + histogramItems +
                ", belowZeroHistogramsItems=" + belowZeroHistogramsItems +
                ", clickItemLeftTitle='" + clickItemLeftTitle + '\'' +
                ", clickItemRightTitle='" + clickItemRightTitle + '\'' +
                ", histogramColor=" + histogramColor +
                '}';
    }
}
