package com.galrador.upgrade.bean;

public class OtaGetStateRsp {
}
