package com.galrador.electric.bean;

public class EleCountryItemBean {
}
