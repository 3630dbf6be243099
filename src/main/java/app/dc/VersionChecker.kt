package app.dc

/**
 * Checks the DC system's EMS firmware version, as the system reported it
 * ([DeviceStatusStore.getEmsVersion], one byte per part: major, minor, patch, build), against a
 * minimum version.
 */
object VersionChecker {

    /**
     * Whether the EMS version is at least [major].[minor].[patch] (the build part is not compared);
     * false while the system has not reported its version.
     */
    fun isVersionSupported(major: Int, minor: Int, patch: Int): Boolean {
        val version = DeviceStatusStore.getEmsVersion()
        if (version == 0) {
            return false
        }
        val current = listOf((version ushr 24) and 0xFF, (version shr 16) and 0xFF, (version shr 8) and 0xFF)
        val wanted = listOf(major, minor, patch)
        for (i in 0 until 3) {
            if (current[i] != wanted[i]) {
                return current[i] > wanted[i]
            }
        }
        return true
    }
}
