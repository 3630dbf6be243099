package com.galrador.electric.bean;

public class DevicePropertyResponse {
}
