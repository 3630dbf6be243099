package com.galrador.synchronous.ui.viewmodel

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.core.synchronous.MultipleDeviceSelectItemBean
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * State of the batch select page: the devices handed in (the first one, the device the user
 * tapped, starts selected) and how many are selected.
 */
class MultipleDeviceSelectViewModel(application: Application) : BaseLifeViewModel(application) {

    val selectDataNum = MutableLiveData<Int>()

    private var deviceCount = 0

    fun getMultipleDeviceSelectItems(deviceData: Array<Parcelable>?): List<MultipleDeviceSelectItemBean> {
        val items = deviceData.orEmpty()
            .filterIsInstance<DeviceListItemBean>()
            .mapIndexed { index, device -> MultipleDeviceSelectItemBean(device, index == 0) }
        deviceCount = items.size
        return items
    }

    /** All devices of the list selected. */
    fun getMaxDeviceNumInDeviceList(): Int = deviceCount
}
