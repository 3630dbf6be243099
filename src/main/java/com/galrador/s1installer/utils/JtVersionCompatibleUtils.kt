package com.galrador.s1installer.utils

import app.dc.DeviceStatusStore
import com.galrador.common.helper.JT303DataHelper

/**
 * Whether a JT303 system runs an EMS firmware the installer's features need, judged by the
 * connected system's EMS version (DeviceStatusStore).
 */
object JtVersionCompatibleUtils {

    /** The lowest compatible EMS version, the floor EmsUpgradeHelper checks. */
    private const val MIN_COMPATIBLE_EMS_VERSION = 50398464

    /** Whether the system [sn] runs an EMS version at or above the compatible floor. */
    fun isVersionCompatible(sn: String): Boolean =
        DeviceStatusStore.getEmsVersion() >= MIN_COMPATIBLE_EMS_VERSION

    /** sys_power_sta of a shut-down system (guess: no file names the value). */
    const val SYS_POWER_SHUTDOWN = 1

    /** Whether the system reports itself shut down (its running status report). */
    fun isShutdown(): Boolean = JT303DataHelper.getSysStatus().sysPowerSta == SYS_POWER_SHUTDOWN
}
