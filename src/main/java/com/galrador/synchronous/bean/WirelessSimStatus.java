package com.galrador.synchronous.bean;

public class WirelessSimStatus {
}
