/*
 * One bar of a chart: an x label, a source x string, and a y value. The y value is either set
 * directly or recomputed as the sum of the bar's segments. Bars order by y value only.
 */
package com.galrador.bean;

import java.util.List;

/**
 *
 * 柱状图数据类，包括柱状图x值及y值
 */

public class HistogramItemBean implements Comparable<HistogramItemBean>{
    /**
     * 此根柱状图的数值大小
     */
    private double yValue;
    private String xValue;
    private List<Double> yValueSegments;
    private String xSourceValue;

    
    public String getxSourceValue() {
        return xSourceValue;
    }

    public String getxValue() {
        return xValue;
    }

    /** Same as {@link #getxValue()} (the Kotlin property name xValue). */
    public String getXValue() {
        return xValue;
    }

    public double getyValue() {
        return yValue;
    }

    public List<Double> getyValueSegments() {
        return yValueSegments;
    }

    public void setxSourceValue(String xSourceValue) {
        this.xSourceValue = xSourceValue;
    }

    public void setxValue(String xValue) {
        this.xValue = xValue;
    }

    public void setyValue(double yValue) {
        this.yValue = yValue;
    }

    /**
     * Setting segments overwrites yValue with their sum, for example [2.0, 3.5] gives 5.5. An
     * empty list gives 0, and null leaves yValue as it was. A later setyValue call overrides the
     * sum without touching the segments.
     */
    public void setyValueSegments(List<Double> yValueSegments) {
        this.yValueSegments = yValueSegments;
        //根据一根柱子的几部分，重新设置柱子的基础数值
        if (yValueSegments != null){
            yValue = 0;
            for (int i = 0; i < yValueSegments.size(); i++) {
                yValue += yValueSegments.get(i);
            }
        }
    }

    @Override
    public String toString() {
        return "HistogramItemBean{" +
                "yValue=" + yValue +
                ", yValueSegments=" + yValueSegments +
                ", xValue='" + xValue + '\'' +
                ", xSourceValue='" + xSourceValue + '\'' +
                '}';
    }

    @Override
    public int compareTo(HistogramItemBean histogramItemBean) {
        // Sorts in ascending order of yValue; items with equal y values compare as 0 even when
        // their x values differ.
        return Double.compare(this.yValue, histogramItemBean.yValue);
    }
}
