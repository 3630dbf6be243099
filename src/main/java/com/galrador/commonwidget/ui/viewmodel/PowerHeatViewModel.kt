package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * The PowerHeat add, bind and settings screens' view model: what the device picker is opened
 * with to find a PowerHeat.
 */
class PowerHeatViewModel(application: Application) : BaseLifeViewModel(application) {

    /** The product types the device picker shows: the PowerHeat only. */
    fun getJumpData(): ArrayList<Int> = arrayListOf(POWER_HEAT_PRODUCT_TYPE)

    companion object {
        /** PowerHeat's product type (DeviceNameHelper, SelectDeviceActivity). */
        const val POWER_HEAT_PRODUCT_TYPE = 1001
    }
}
