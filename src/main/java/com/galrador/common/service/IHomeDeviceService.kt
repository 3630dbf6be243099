package com.galrador.common.service

import com.galrador.common.bean.device.DeviceListItemBean

/**
 * The home screen's services other parts use, looked up through [ServiceLocator] under
 * "IHomeDeviceService": the signed-in user's devices, the status bar height, and re-applying the
 * app language.
 */
interface IHomeDeviceService {
    fun getUserDeviceList(callback: (List<DeviceListItemBean?>) -> Unit)

    fun getStatusBarHeight(): Int

    fun changeAppLanguage()
}
