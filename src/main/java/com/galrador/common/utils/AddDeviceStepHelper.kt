package com.galrador.common.utils

/**
 * The step the add-device flow is at (1 = its first step, choosing a device). The setup success
 * screen sets it back to 1 once a device has been added.
 */
object AddDeviceStepHelper {

    @Volatile
    var step: Int = 1
}
