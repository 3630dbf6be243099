package com.galrador.bean;

public class UserPointDetailBean {
}
