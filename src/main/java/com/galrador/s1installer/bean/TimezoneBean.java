package com.galrador.s1installer.bean;

public class TimezoneBean {
}
