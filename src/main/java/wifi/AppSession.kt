package wifi

import app.ble.packet.Packet
import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.synchronous.SyncCommands

/**
 * Asks a device over BLE how long a Wi-Fi password it takes and which quick setups (WPS,
 * zero-config) it offers, with the password-length-limit request of [SyncCommands.sendRequest]
 * (command 0x35/0x22, empty payload).
 *
 * Reply payload (see [PAYLOAD_PWD_FLAG], [PAYLOAD_FAST_CONFIG]): byte 0 the password length flag
 * (1 up to 63 bytes, 2 up to 30), byte 1 the quick-setup flags (bit 0 WPS, bit 1 zero-config;
 * 0 none), absent on devices without quick setup.
 */
class AppSession {

    interface Callback {
        /**
         * [maxLength] the password length flag, [effectiveLimit] the quick-setup flags (0: none).
         */
        fun onResult(maxLength: Int, effectiveLimit: Int)
    }

    /**
     * A failed or empty reply is only logged: the screen keeps the cap it chose from its config.
     */
    fun requestPasswordLimit(requestType: Int, mac: String?, isV3: Boolean, callback: Callback?) {
        SyncCommands.sendRequest(requestType, mac, isV3, ByteArray(0), object : SyncCommands.SyncCallback {
            override fun onResult(code: Int, packet: Packet?) {
                val payload = packet?.payload
                if (code != 0 || payload == null || payload.isEmpty()) {
                    XlogLogger.errorTagged(TAG, "requestPasswordLimit code: $code, packet: $packet")
                    return
                }
                val pwdFlag = ByteUtils.toUnsignedInt(payload[PAYLOAD_PWD_FLAG])
                val fastConfig =
                    if (payload.size > PAYLOAD_FAST_CONFIG) ByteUtils.toUnsignedInt(payload[PAYLOAD_FAST_CONFIG]) else 0
                XlogLogger.debugTagged(TAG, "requestPasswordLimit pwdFlag: $pwdFlag, fastConfig: $fastConfig")
                callback?.onResult(pwdFlag, fastConfig)
            }
        })
    }

    companion object {
        private const val TAG = "AppSession"

        /** Reply byte holding the password length flag. */
        const val PAYLOAD_PWD_FLAG = 0

        /** Reply byte holding the quick-setup flags. */
        const val PAYLOAD_FAST_CONFIG = 1
    }
}
