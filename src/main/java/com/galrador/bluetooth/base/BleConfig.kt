package com.galrador.bluetooth.base

/** Settings of the BLE core: [taskConfig] is how many devices may be linked at once. */
class BleConfig(val taskConfig: Int = 5)
