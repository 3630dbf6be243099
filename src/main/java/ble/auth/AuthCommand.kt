/*
 * Builds the authentication-related BLE commands for a device and hands each one, addressed by its
 * mac, to EFBleManager.sendCommand. There are two families of packets: EcoPacket commands, which
 * get extra V3 header fields when isV3 is set and a packet-type byte from getPacketType, and
 * OdmCommandPacket commands, whose payload starts with a flag taken from mIsInstallApp. That flag
 * is shared state, so setInstallApp must run before the ODM commands are built for them to carry
 * the intended value. getAuthStatus and getOdmAuthStatus wrap the caller's listener to log
 * results, and getAuthStatus also resends itself on some result codes.
 */
package ble.auth

import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.OdmCommandIds
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import eco.packet.EcoPacket
import eco.packet.OdmCommandPacket
import app.util.BackgroundRunner
import app.util.ByteUtils
import app.util.XlogLogger

object AuthCommand {
    private const val TAG = "BleAuthCommand"
    /**
     * Held by the singleton object, so one value applies to every mac and every call until
     * setInstallApp changes it.
     */
    private var mIsInstallApp = false

    /**
     *  发送鉴权指令
     */
    fun sendAuthCommand(mac: String?, isV3: Boolean = false, secretKey: ByteArray, resultListener: BleCommand.BleCommandListener?, productType: Int) {
        // The EcoPacket builders in this object share their first three arguments and differ in
        // the fourth byte: 0x86 here, 0x89 in getAuthStatus, 0x85 in sendAuthCommandAlt and 0x84
        // in the string and empty variants.
        val command = BleCommand(
            if (isV3) {
                // V3 packets set dSrc and dDst to 1 (a V3 header) and needAck 3. The other branch
                // leaves these at EcoPacket's defaults.
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x86.toByte(), secretKey,
                    dSrc = 1.toByte(),
                    dDst = 1.toByte(),
                    needAck = 3
                )
            } else {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x86.toByte(), secretKey,
                )
            },
            resultListener,
            tryCount = -1,
            needResponse = true
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     *  发送安装App指令
     */
    fun sendSecretKeyCommand(mac: String?, secretKey: ByteArray, resultListener: BleCommand.BleCommandListener?) {
        // The payload is a 1 or 0 from the shared flag, followed by the raw secret key bytes.
        // sendSecretKeyCommandAlt builds the same payload and only swaps the command id.
        val params = if (mIsInstallApp) {
            ByteUtils.concat(ByteUtils.intToBytes(1), secretKey)
        } else {
            ByteUtils.concat(ByteUtils.intToBytes(0), secretKey)
        }
        val command = BleCommand(
            OdmCommandPacket(
                OdmCommandIds.secretKeyCmd(),
                params,
            ),
            resultListener,
            tryCount = -1,
            needResponse = true
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     *  发送是否已鉴权指令
     */
    fun getAuthStatus(mac: String?, isV3: Boolean, resultListener: BleCommand.BleCommandListener?, tryCount: Int = 5, productType: Int = 0) {
        // The packet carries an empty payload, and its V3 form sets no needAck, unlike the other
        // V3 builders here. The caller's listener is wrapped so that some result codes trigger a
        // resend instead of reaching the caller.
        val command = BleCommand(
            if (isV3) {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x89.toByte(), byteArrayOf(),
                    dSrc = 1.toByte(),
                    dDst = 1.toByte()
                )
            } else {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x89.toByte(), byteArrayOf()
                )
            },
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "onResult: getAuthStatus code = $code packet = $packet")
                    // Each resend passes tryCount - 1. With the default of 5, resends carry 4, 3,
                    // 2, 1 and 0. The call that carries 0 forwards whatever code it gets, so the
                    // caller sees at most six sends. Non-V3 results are never retried here.
                    if (isV3 && tryCount > 0) {
                        when (code) {
                            4 -> {
                                // Retries pass the same productType, so the resent packet uses
                                // the same packet type as the first send.
                                getAuthStatus(mac, isV3, resultListener, tryCount - 1, productType)
                                return
                            }

                            -3 -> {
                                // 延时1秒后重试
                                BackgroundRunner.execute {
                                    Thread.sleep(1000)
                                    getAuthStatus(mac, isV3, resultListener, tryCount - 1, productType)
                                }
                                // Returns without forwarding the code, so resultListener hears
                                // only the result of the later attempt.
                                return
                            }
                        }
                        // Any code other than 4 or -3 ends the retry chain on the first attempt
                        // that gets it.
                        resultListener?.onResult(code, packet)
                    } else {
                        resultListener?.onResult(code, packet)
                    }
                }
            },
            tryCount = tryCount,
            responseTimeout = 1500L,
            needResponse = true
        )
        XlogLogger.debug("getAuthStatus sendCmd")
        EFBleManager.sendCommand(mac, command)
    }

    /**
     * The payload is only the install-app flag, with no key. The wrapper logs every result and
     * forwards it unchanged. It never resends itself, and its timeout is 1000 ms against 1500 ms
     * in getAuthStatus.
     */
    fun getOdmAuthStatus(mac: String?, resultListener: BleCommand.BleCommandListener?, tryCount: Int = 3) {
        val params = if (mIsInstallApp) {
            ByteUtils.intToBytes(1)
        } else {
            ByteUtils.intToBytes(0)
        }
        val command = BleCommand(
            OdmCommandPacket(
                seq = 0,
                cmdId = OdmCommandIds.authStatusCmd(),
                data = params
            ),
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "onResult: getOdmAuthStatus code = $code packet = $packet")
                    resultListener?.onResult(code, packet)
                }
            },
            tryCount = tryCount,
            responseTimeout = 1000L,
            needResponse = true
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     * Only product types 14 and 82 give 0x32. Every other value gives 0x35, including the default
     * of 0. For example, 82 gives 0x32 and 90 gives 0x35.
     */
    fun getPacketType(productType: Int = 0): Byte {
        return when (productType) {
            14,
            82 -> (0x32.toByte())

            else -> 0x35.toByte()
        }
    }

    /**
     * Independent of getPacketType: 90 is the only type reported here, and getPacketType still
     * maps it to 0x35.
     */
    fun isSpecialProduct(productType: Int) : Boolean {
        return (productType == 90)
    }

    /**
     * Same packet shape and send options as sendAuthCommand, but with command byte 0x85.
     */
    fun sendAuthCommandAlt(mac: String?, isV3: Boolean, secretKey: ByteArray, resultListener: BleCommand.BleCommandListener?, productType: Int = 0) {
        val command = BleCommand(
            if (isV3) {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x85.toByte(), secretKey,
                    dSrc = 1.toByte(),
                    dDst = 1.toByte(),
                    needAck = 3
                )
            } else {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x85.toByte(), secretKey,
                )
            },
            resultListener,
            tryCount = -1,
            needResponse = true
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     *  发送安装App指令
     */
    fun sendSecretKeyCommandAlt(mac: String?, secretKey: ByteArray, resultListener: BleCommand.BleCommandListener?) {
        val params = if (mIsInstallApp) {
            ByteUtils.concat(ByteUtils.intToBytes(1), secretKey)
        } else {
            ByteUtils.concat(ByteUtils.intToBytes(0), secretKey)
        }
        val command = BleCommand(
            OdmCommandPacket(
                OdmCommandIds.secretKeyAltCmd(),
                params,
            ),
            resultListener,
            tryCount = -1,
            needResponse = true
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     * App使用SN作为鉴权码
     */
    fun sendAuthStringCommand(mac: String?, isV3: Boolean = false, sn: String? = null, resultListener: BleCommand.BleCommandListener?, productType: Int = 0) {
        // A null sn yields an empty payload, which makes this packet identical to the one from
        // sendEmptyAuthCommand. Like that method, it leaves tryCount and needResponse at
        // BleCommand's defaults.
        val command = BleCommand(
            if (isV3) {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x84.toByte(), sn?.toByteArray() ?: byteArrayOf(),
                    dSrc = 1.toByte(),
                    dDst = 1.toByte(),
                    needAck = 3
                )
            } else {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x84.toByte(), sn?.toByteArray() ?: byteArrayOf(),
                )
            },
            resultListener,
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     *  空鉴权
     */
    fun sendEmptyAuthCommand(mac: String?, isV3: Boolean, resultListener: BleCommand.BleCommandListener?, productType: Int = 0) {
        // Builds the 0x84 packet with an empty payload, in either its V3 or its plain form.
        val command = BleCommand(
            if (isV3) {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x84.toByte(), byteArrayOf(),
                    dSrc = 1.toByte(),
                    dDst = 1.toByte(),
                    needAck = 3
                )
            } else {
                EcoPacket(
                    0x21.toByte(), getPacketType(productType), 0x35.toByte(), 0x84.toByte(), byteArrayOf(),
                )
            },
            resultListener,
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     * App使用SN作为鉴权码, 进行UTF转码
     */
    fun sendAuthStringUtf8(mac: String?, sn: String? = null, resultListener: BleCommand.BleCommandListener?) {
        // toByteArray and String(bytes) both use Kotlin's UTF-8 default, so the round trip
        // produces the same bytes as the first encoding. A null sn leaves only the flag in the
        // payload.
        val params = if (mIsInstallApp) {
            ByteUtils.concat(ByteUtils.intToBytes(1), (sn ?: "")
                .toByteArray()
                .run { String(this) }
                .toByteArray()
            )
        } else {
            ByteUtils.concat(ByteUtils.intToBytes(0),  (sn ?: "")
                .toByteArray()
                .run { String(this) }
                .toByteArray()
            )
        }
        val command = BleCommand(
            OdmCommandPacket(
                OdmCommandIds.authStringCmd(),
                params,
            ),
            resultListener,
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     * Takes effect only for commands built after this call. Packets already handed to EFBleManager
     * keep the flag they were built with.
     */
    fun setInstallApp(installApp: Boolean) {
        mIsInstallApp = installApp
    }
}
