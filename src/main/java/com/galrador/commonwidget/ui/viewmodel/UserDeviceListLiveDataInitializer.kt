/*
 * Invoking this object returns a new MutableLiveData, with no initial value, that holds a non-null
 * list of EcoUserDeviceBean items.
 */
package com.galrador.commonwidget.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galrador.commonwidget.bean.EcoUserDeviceBean

internal object UserDeviceListLiveDataInitializer :
    () -> MutableLiveData<List<EcoUserDeviceBean>> {
    override fun invoke(): MutableLiveData<List<EcoUserDeviceBean>> = MutableLiveData()
}
