package com.galrador.s1installer.utils

import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import io.reactivex.rxjava3.core.Observable

/** The phone's stored device entry of an installer system. */
object DeviceItemBeanUtils {

    /**
     * The stored entry of [bean]'s system (looked up by its SN in the local device store); null when
     * there is no system or no local store is registered.
     */
    @JvmStatic
    fun getDeviceItemBean(bean: SystemDeviceBean?): Observable<DeviceListItemBean>? {
        if (bean == null || bean.sn.isEmpty()) return null
        val service = ServiceLocator.getInstance().getService(DeviceItemService.TAG) as? DeviceItemService
            ?: return null
        return service.getOneDeviceItemBySn(bean.sn)
    }
}
