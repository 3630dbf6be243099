package com.galrador.bluetooth.base.utils

/** One payload received from a BLE device: the bytes as they came, null when none. */
class Data(val value: ByteArray?)
