package com.galrador.common.utils

/**
 * Where the current BLE connection was started from: 1 for the add-device flow, or the caller's
 * `from` value for ODM products. Set before connecting; read by the setup screens that follow.
 */
object ConnectSourceHelper {
    @Volatile
    private var source: Int = 0

    @JvmStatic
    fun setSource(source: Int) {
        this.source = source
    }

    @JvmStatic
    fun getSource(): Int = source
}
