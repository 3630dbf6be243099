package com.galrador.common.utils

import app.util.MmkvStore

/**
 * The latest firmware version the cloud reported for a device, kept per serial number.
 */
object FirmwareVersionCache {

    private const val KEY_PREFIX = "firmware_latest_version_"

    @JvmStatic
    fun saveVersion(sn: String?, version: String) {
        if (sn.isNullOrEmpty()) return
        MmkvStore.getInstance().putValue(KEY_PREFIX + sn, version)
    }
}
