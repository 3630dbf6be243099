package com.galrador.bean;

/**
 * One label of a line chart's right-hand axis (PowerLinePathView.setRightItemsList): its text and
 * the color it is drawn in.
 */
public class LineViewDataBean {
    private String text;
    private int color;

    public LineViewDataBean() {
    }

    public LineViewDataBean(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
