package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * The PowerGlow (FT308) add and settings screens' view model: the user's devices attached to the
 * system (getUserDeviceListByJtSn fills [userDeviceListLiveData]).
 */
class PowerGlowSettingsViewModel(application: Application) : BaseLifeViewModel(application) {
    val logTag = "PowerGlowSettingsVM"

    val userDeviceListLiveData by lazy(UserDeviceListLiveDataInitializer)
}
