package com.galrador.synchronous

/**
 * Private at file level, so visible only inside this file.
 */
private const val TAG = "PasswordLengthLimitHelper"

/**
 * The Wi-Fi password cap the setup screens start from, before a device tells its own: 63 bytes,
 * the WPA passphrase maximum.
 */
object PasswordLengthLimitHelper {
    const val DEFAULT_WIFI_PWD_LENGTH = 63

    @JvmStatic
    fun getDefaultPwdLength(): Int = DEFAULT_WIFI_PWD_LENGTH
}
