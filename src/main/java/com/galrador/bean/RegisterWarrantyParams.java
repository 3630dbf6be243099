package com.galrador.bean;

public class RegisterWarrantyParams {
}
