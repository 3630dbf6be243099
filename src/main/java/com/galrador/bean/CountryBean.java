package com.galrador.bean;

public class CountryBean {
}
