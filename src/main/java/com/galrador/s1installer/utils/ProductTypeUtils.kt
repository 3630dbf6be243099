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

    /**
     * Whether a JT303 system of [productType] running EMS firmware [version] takes the reset
     * command (the installer's settings show Reset only then). No file names the version; the
     * floor is the lowest compatible EMS version EmsUpgradeHelper checks.
     */
    @JvmStatic
    fun isSupportReset(version: Int, productType: Int): Boolean = version >= MIN_RESET_EMS_VERSION

    /** The lowest EMS version that takes the reset command (guess: EmsUpgradeHelper's compatible floor). */
    private const val MIN_RESET_EMS_VERSION = 50398464
}
