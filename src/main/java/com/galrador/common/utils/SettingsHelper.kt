package com.galrador.common.utils

/**
 * Where the current device network setup was started from, handed to the setup page as its
 * "from" extra; the BLE auth flow reads it before moving it on.
 */
object SettingsHelper {
    private var from = 0

    @JvmStatic
    fun currentFrom(): Int = from

    @JvmStatic
    fun setFrom(from: Int) {
        this.from = from
    }
}
