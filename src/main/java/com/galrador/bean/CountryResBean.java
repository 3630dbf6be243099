package com.galrador.bean;

public class CountryResBean {
}
