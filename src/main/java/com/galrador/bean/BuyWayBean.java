package com.galrador.bean;

public class BuyWayBean {
}
