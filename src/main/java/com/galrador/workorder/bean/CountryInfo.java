package com.galrador.workorder.bean;

public class CountryInfo {
}
