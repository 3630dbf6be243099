package com.galrador.bean;

public class ThirdPlatformUrlBean {
}
