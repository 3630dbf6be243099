package com.galrador.bean;

public class LineViewDataBean {
}
