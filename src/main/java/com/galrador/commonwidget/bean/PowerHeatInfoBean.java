package com.galrador.commonwidget.bean;

public class PowerHeatInfoBean {
}
