package com.galrador.bean;

public class ProductNameBean {
}
