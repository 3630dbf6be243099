package com.galrador.webmodule.bean;

public class IotBannerResp {
}
