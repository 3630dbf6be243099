/*
 * Runs a two-step BLE authentication through EFBleManager. startAuth sends a device-info request
 * carrying 16 fresh random bytes, and only when that returns code 0 does it send the
 * password-check command. A code 0 from the password check ends in onSuccess, and a nonzero code
 * at either step goes to callback.onFail with that same code. A per-MAC boolean kept in MmkvStore
 * records whether a device needs authentication, and a separate check sorts scan records by length
 * and one byte.
 */
package bluetooth.safe

import app.ble.callback.BleCommand
import app.ble.command.BleCommandPacket
import app.ble.packet.Packet
import app.util.MmkvStore
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.corebiz.bluetooth.EFBleManager

object BleSafeHelper {
    const val TAG = "EcoBleSafeHelper"

    /**
     * Stored keys are this prefix plus the MAC, so each device has its own flag.
     */
    private const val NEED_AUTH_KEY_TAG = "NEED_AUTH_KEY_TAG"


    private fun getDeviceInfo(
        deviceMac: String,
        callback: BleSafeAuthCallback,
    ) {
        BleLogger.info(TAG, "getDeviceInfo: ---------- 获取设备信息开始 -----------")
        // A new random value is drawn for every request, never reused across runs.
        val random16: ByteArray = SafeCryptoTool.randomBytes(16)
        val deviceInfoPacket = BleCommandPacket(1.toByte(), 0x0101, random16)
        EFBleManager.sendCommand(deviceMac, BleCommand(deviceInfoPacket, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                BleLogger.info(TAG, "getDeviceInfo: ---------- 获取设备信息结束 -----------")
                BleLogger.d(TAG, "getDeviceInfo onResult: code = $code packet = $packet")
                val resPacket = packet as? BleCommandPacket
                // The password check is chained from here, so it never starts unless the
                // device-info step succeeded.
                if (code == 0) {
                    sendPwdCheck(deviceMac, callback)
                } else {
                    callback.onFail(code)
                }
            }
        }, needResponse = true))
    }

    /**
     * 发送密码验证
     */
    private fun sendPwdCheck(
        deviceMac: String,
        callback: BleSafeAuthCallback,
    ) {
        BleLogger.info(TAG, "getDeviceInfo: ---------- 开始下发密码请求认证设备 -----------")
        // 下发密码验证
        val authPacket = BleCommandPacket(3.toByte(), 0x0103)
        EFBleManager.sendCommand(deviceMac, BleCommand(authPacket, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                BleLogger.info(TAG, "pwdCheck: ---------- 结束下发密码请求认证设备 -----------")
                BleLogger.d(TAG, "pwdCheck onResult: code = $code packet = $packet")
                val resPacket = packet as? BleCommandPacket
                if (code == 0) {
                    // 认证通过
                    BleLogger.d(TAG, "onResult: --- 验证流程通过 ---\n")
                    callback.onSuccess()
                } else {
                    callback.onFail(code)
                }
            }
        }, -1, needResponse = true))
    }

    /**
     * Gives true only when the key exists and holds true; an unknown MAC gives false.
     */
    fun isNeedAuth(mac: String): Boolean {
        return MmkvStore.getInstance().hasKey(NEED_AUTH_KEY_TAG + mac) &&
            MmkvStore.getInstance().getValue(NEED_AUTH_KEY_TAG + mac, false)
    }

    /**
     * Returns whatever MmkvStore.putValue reports for the write.
     */
    fun setNeedAuth(mac: String, isNeedAuth: Boolean): Boolean {
        return MmkvStore.getInstance().putValue(NEED_AUTH_KEY_TAG + mac, isNeedAuth)
    }

    /**
     * Entry point of the chain getDeviceInfo, then sendPwdCheck, then the callback.
     */
    fun startAuth(deviceMac: String, bleSafeAuthCallback: BleSafeAuthCallback) {
        BleSafeHelper.getDeviceInfo(deviceMac, bleSafeAuthCallback)
    }
    /**
     * 是否认证广播
     */
    fun isAuthScanRecord(scanRecord: ByteArray): Boolean {
        // The size test runs first and short-circuits, so index 27 is read only from a 62-byte
        // array and never goes out of range.
        return scanRecord.size == 62 && scanRecord[27] == 0x12.toByte()
    }
}
