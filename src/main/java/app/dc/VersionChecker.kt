package app.dc

import app.device.DeviceContext
import com.galrador.common.utils.AddressGenerator

/**
 * Checks the current DC system's firmware version (as kept by [AddressGenerator.setFirmwareVersion]
 * for the device in [DeviceContext]) against a minimum version.
 */
object VersionChecker {

    /**
     * Whether the firmware version ("major.minor.patch", more parts ignored) is at least
     * [major].[minor].[patch]; false when no version is known or it can't be read.
     */
    fun isVersionSupported(major: Int, minor: Int, patch: Int): Boolean {
        val version = AddressGenerator.getFirmwareVersion(DeviceContext.getInstance().sn)
        if (version.isNullOrEmpty()) {
            return false
        }
        val parts = version.trim().removePrefix("V").removePrefix("v").split(".").map { it.toIntOrNull() ?: return false }
        val current = listOf(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        val wanted = listOf(major, minor, patch)
        for (i in 0 until 3) {
            if (current[i] != wanted[i]) {
                return current[i] > wanted[i]
            }
        }
        return true
    }
}
