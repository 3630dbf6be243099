package com.galrador.bean;

public class RedDotMessageBean {
}
