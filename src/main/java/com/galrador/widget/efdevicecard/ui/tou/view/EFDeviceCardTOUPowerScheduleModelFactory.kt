/*
 * Returns a new default EFDevicePowerScheduleModel each time it is invoked, usable as a factory
 * function.
 */
package com.galrador.widget.efdevicecard.ui.tou.view

import com.galrador.widget.efdevicecard.ui.tou.model.EFDevicePowerScheduleModel

internal object EFDeviceCardTOUPowerScheduleModelFactory : () -> EFDevicePowerScheduleModel {
    override fun invoke() = EFDevicePowerScheduleModel()
}
