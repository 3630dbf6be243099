package ble.auth

import app.util.MmkvStore

/**
 * The BLE addresses whose device has accepted this user's authentication, kept in MMKV so a
 * shared device is not asked to authenticate again on the next connection. An address is saved
 * when the device confirms the auth, and cleared when it confirms an unbind.
 */
object BleAuthStore {

    private const val KEY_PREFIX = "ble_auth_address_"

    @JvmStatic
    fun saveAuth(address: String?) {
        if (address.isNullOrEmpty()) return
        MmkvStore.getInstance().putValue(KEY_PREFIX + address, true)
    }

    @JvmStatic
    fun clearAuth(address: String?) {
        if (address.isNullOrEmpty()) return
        MmkvStore.getInstance().removeKey(KEY_PREFIX + address)
    }

    private const val KEY_SN_PREFIX = "ble_auth_sn_"

    /** Marks the device with serial number [sn] as authenticated (or not) by this user. */
    @JvmStatic
    fun setAuthFlag(sn: String?, authed: Boolean) {
        if (sn.isNullOrEmpty()) return
        MmkvStore.getInstance().putValue(KEY_SN_PREFIX + sn, authed)
    }

    /** Whether the device at [address] has accepted this user's authentication. */
    @JvmStatic
    fun isAuthorizedAddress(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        return MmkvStore.getInstance().getBoolean(KEY_PREFIX + address, false)
    }
}
