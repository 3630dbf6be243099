package com.galrador.synchronous.ui.activity

/** The third-party BLE Wi-Fi setup route takes the same extras as the new BLE Wi-Fi setup screen, which serves it. */
typealias ThirdBleWifiSetUpActivity = NewBleWifiSetUpActivity
