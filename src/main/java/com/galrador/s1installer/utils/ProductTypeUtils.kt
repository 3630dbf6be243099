package com.galrador.s1installer.utils

import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager

/** How the installer talks to a system. */
object ProductTypeUtils {

    /**
     * Whether commands to [device] go over the cloud (MQTT) first: its IoT link is up and there is
     * no direct BLE link to it.
     */
    @JvmStatic
    fun isMqttFirst(device: SystemDeviceBean?): Boolean {
        val bean = device?.bleDeviceItemBean ?: return false
        return MultiConnectManager.isIotConnected(bean) && !MultiConnectManager.isBleConnected(bean)
    }
}
