package com.galrador.s1installer.utils

import app.dc.DeviceStatusStore
import com.galrador.common.helper.JT303DataHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Which JT303 systems run an EMS firmware the installer's features need, by the system's sn.
 * A system whose version is not known is judged by the connected system's EMS version
 * (DeviceStatusStore).
 */
object JtVersionCompatibleUtils {

    /** The lowest compatible EMS version, the floor EmsUpgradeHelper checks. */
    private const val MIN_COMPATIBLE_EMS_VERSION = 50398464

    private val emsVersions = ConcurrentHashMap<String, Int>()

    /** Records the EMS version [version] of the system [sn]. */
    fun setEmsVersion(sn: String, version: Int) {
        emsVersions[sn] = version
    }

    /** Whether the system [sn] runs an EMS version at or above the compatible floor. */
    fun isVersionCompatible(sn: String): Boolean =
        (emsVersions[sn] ?: DeviceStatusStore.getEmsVersion()) >= MIN_COMPATIBLE_EMS_VERSION

    /** sys_power_sta of a shut-down system (guess: no file names the value). */
    const val SYS_POWER_SHUTDOWN = 1

    /** Whether the system reports itself shut down (its running status report). */
    fun isShutdown(): Boolean = JT303DataHelper.getSysStatus().sysPowerSta == SYS_POWER_SHUTDOWN
}
