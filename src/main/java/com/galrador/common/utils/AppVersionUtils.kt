package com.galrador.common.utils

/**
 * Version-name helpers for the cloud's version queries.
 */
object AppVersionUtils {
    private val NUMERIC = Regex("\\d+(\\.\\d+)*")

    /**
     * The numeric part of a version name, such as "5.8.3" of "V5.8.3-debug"; empty when it has
     * none.
     */
    fun getNumericVersion(versionName: String?): String {
        if (versionName.isNullOrEmpty()) return ""
        return NUMERIC.find(versionName)?.value ?: ""
    }
}
