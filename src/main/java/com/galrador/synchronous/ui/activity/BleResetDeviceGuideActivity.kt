package com.galrador.synchronous.ui.activity

/** The BLE reset guide route ("/SynchronousModule/BleResetDeviceGuideActivity") opens the reset guide screen. */
typealias BleResetDeviceGuideActivity = ResetDeviceGuideActivity
