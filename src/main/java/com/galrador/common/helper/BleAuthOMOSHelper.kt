package com.galrador.common.helper

import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.util.MmkvStore
import app.util.XlogLogger
import ble.auth.BleBindCommands
import com.galrador.corebiz.bluetooth.proto.IotComm

/**
 * Bluetooth authentication of OMOS devices: the device hands out a user token when the bind is
 * confirmed (saveUserToken, by SN); later links authenticate with that token
 * (BleBindCommands.authenticate) and the device answers with a result, 0 for success.
 */
object BleAuthOMOSHelper {

    private const val TAG = "BleAuthOMOSHelper"

    private const val KEY_USER_TOKEN = "omos_user_token_"

    /** The role sent with the token: the account that bound the device. */
    private const val USER_ROLE_OWNER = 1

    /** No address or no stored token: nothing is sent (the code BleAuthHelper uses for that). */
    private const val CODE_NO_CREDENTIALS = 111

    /** Stores the device's user token under its SN; an empty token forgets it. */
    fun saveUserToken(sn: String, userToken: String?) {
        MmkvStore.getInstance().putValue(KEY_USER_TOKEN + sn, userToken ?: "")
    }

    /**
     * Authenticates to the device at [bleAddress] with the token stored for [sn]. [callbackFail]
     * gets the link's failure code, or the device's non-zero result.
     */
    fun authenticate(
        bleAddress: String?,
        sn: String?,
        callbackSuccess: (() -> Unit)? = null,
        callbackFail: ((Int) -> Unit)? = null
    ) {
        val token = if (sn.isNullOrEmpty()) "" else MmkvStore.getInstance().getStringOrDefault(KEY_USER_TOKEN + sn, "")
        if (bleAddress.isNullOrEmpty() || token.isNullOrEmpty()) {
            XlogLogger.debugTagged(TAG, "authenticate: no address or token, sn = $sn")
            callbackFail?.invoke(CODE_NO_CREDENTIALS)
            return
        }
        BleBindCommands.authenticate(bleAddress, USER_ROLE_OWNER, token, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "authenticate onResult: code = $code packet = $packet")
                if (code != 0 || packet == null) {
                    callbackFail?.invoke(if (code != 0) code else CODE_NO_CREDENTIALS)
                    return
                }
                val result = try {
                    IotComm.RefreshTokenAck.parseFrom(packet.payload).result
                } catch (e: Exception) {
                    XlogLogger.errorTagged(TAG, "authenticate: bad answer ${e.message}")
                    -1
                }
                if (result == 0) callbackSuccess?.invoke() else callbackFail?.invoke(result)
            }
        })
    }
}
