/*
 * Builds BLE requests for key info, public key exchange and signature data, and sends each one
 * with EFBleManager.sendCommand to the device given by mac. The key requests wrap their payloads
 * in an EncryptedPacket. The signature request wraps its payload in an EcoPacket. Only the key
 * exchange adds its own listener, which resends the request on failure before reporting to the
 * caller. The object holds no state besides TAG, so the calls can be made in any order.
 */
package app.ble.command

import android.annotation.SuppressLint
import app.ble.callback.BleCommand
import app.ble.callback.BleCommand.BleCommandListener
import app.device.DeviceSnUtils
import app.util.BackgroundRunner
import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.EFBleManager
import app.ble.packet.Packet
import eco.packet.EcoPacket
import eco.packet.EncryptedPacket
import protocol.EcoPacketEncoder
import java.util.Arrays

object BleEncryptCommand {
    private const val TAG = "BleEncryptCommand"

    /***
     * 获取KEY信息
     */

    fun requestKeyInfo(mac: String?, productType: Int, resultListener: BleCommandListener?) {
        //获取密匙信息
        val payload = byteArrayOf(2)
        // The ODM product (90) uses payload type 0x04 and all others use 0x00.
        // requestPubKeyExchange applies the same rule.
        val payloadType = if (DeviceSnUtils.isProduct90(productType)) 0x04 else 0x00
        // The payload is the single byte 2, wrapped with a leading 0 and the chosen payload type.
        val encryptedPacket: EncryptedPacket =
            EncryptedPacket(0.toByte(), payloadType.toByte(), payload)
        XlogLogger.debugTagged(
            TAG,
            "getKeyInfoReq mac: $mac payloadType:$payloadType productType: $productType"
        )
        // This uses the two-argument BleCommand form, while the other two requests pass three
        // extra arguments.
        val command = BleCommand(
            encryptedPacket,
            resultListener
        )
        EFBleManager.sendCommand(mac, command)
    }


    /**
     * 密钥交换
     */
    fun requestPubKeyExchange(
        mac: String?, appPubKey: ByteArray?, type: Int?, productType: Int,
        resultListener: BleCommandListener?, tryCount: Int = 3
    ) {
        // The header is 0x01 followed by the type byte, with a null type sent as 0. For example,
        // type 2 gives 01 02, and the app public key follows it.
        val headDataBs =
            byteArrayOf(0x01.toByte(), (type ?: 0).toByte())
        var payload = ByteUtils.concat(headDataBs, appPubKey);
        // If concat yields null, an empty payload is sent instead.
        if (payload == null) {
            payload = ByteArray(0)
        }
        val payloadType = if (DeviceSnUtils.isProduct90(productType)) 0x04 else 0x00
        val encryptedPacket: EncryptedPacket =
            EncryptedPacket(0.toByte(), payloadType.toByte(), payload)
        XlogLogger.debugTagged(
            TAG,
            "getPubKeyExchangeReq mac: $mac, appPubKey: ${ByteUtils.toHexString(appPubKey)}"
        )
        // The wrapping listener adds retries before resultListener is called; requestSignatureInfo
        // passes 3, 1500, false in the same trailing positions.
        val command = BleCommand(
            encryptedPacket,
            object : BleCommandListener {
                @SuppressLint("SwitchIntDef")
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "onResult: getPubKeyExchangeReq code = $code, tryCount: $tryCount, packet = $packet")
                    // Any non-zero code is retried while tries remain. Starting from 3, the
                    // request can be sent up to four times. When the last try fails with tryCount
                    // 0, its code reaches resultListener. Code 0 is passed straight through.
                    if (code != 0 && tryCount > 0) {
                        // Retry in the background; code -3 waits one second first
                        BackgroundRunner.execute {
                            if (code == -3) {
                                Thread.sleep(1000)
                            }
                            // Each retry builds a fresh command but keeps the same resultListener,
                            // so the caller gets a single result.
                            requestPubKeyExchange(mac, appPubKey, type, productType, resultListener, tryCount - 1)
                        }
                        // Returning here stops an intermediate failure from reaching
                        // resultListener.
                        return
                    }
                    resultListener?.onResult(code, packet);
                }
            }, 0, 1500, true
        )
        EFBleManager.sendCommand(mac, command)
    }

    /**
     * 获取签名数据
     * 接口定义 reqCmdSign = 53; reqCmdID = 168;
     */
    fun requestSignatureInfo(
        mac: String?,
        isV3: Boolean,
        userId: Long,
        resultListener: BleCommandListener?
    ) {
        val type: Byte = 1;
        val packet: Packet;
        // The payload layout is the type byte 1, then 64 bytes holding the userId string, then 4
        // bytes of Unix seconds.
        var payload: ByteArray? = ByteUtils.singleByteArray(type.toInt())
        val bytes: ByteArray = ByteArray(64)
        Arrays.fill(bytes, 0)
        val userIdBytes: ByteArray = userId.toString().toByteArray()
        // The decimal ASCII of userId fills the start of the block, and the rest stays zero. For
        // example, 12345 fills 5 bytes and leaves 59 zeros. A Long has at most 20 characters, so
        // it always fits.
        System.arraycopy(userIdBytes, 0, bytes, 0, userIdBytes.size)
        payload = ByteUtils.concat(payload, bytes)
        payload = ByteUtils.concat(
            payload,
            ByteUtils.intToBytes((System.currentTimeMillis() / 1000).toInt())
        )
        // Both branches use 0x35 and 0xA8, which are 53 and 168 as in the doc comment. Only the V3
        // packet adds the two trailing 0x1 arguments.
        packet = if (isV3) {
            EcoPacket(
                33.toByte(),
                0x35.toByte(),
                0x35.toByte(),
                (0xA8).toByte(),
                payload!!,
                0x1,
                0x1
            )
        } else {
            EcoPacket(
                33.toByte(),
                0x35.toByte(),
                0x35.toByte(),
                (0xA8).toByte(),
                payload!!
            )
        }
        // The packet is encoded here only for logging. The cast holds because both branches build
        // an EcoPacket.
        XlogLogger.debugTagged(TAG, "getSignatureInfo ecoPacket: ${ByteUtils.toHexString(EcoPacketEncoder().encode(packet as EcoPacket, null))}")
        // Unlike the key exchange, this request reports straight to resultListener with no retry
        // wrapper.
        val command = BleCommand(packet, resultListener, 3, 1500, false)
        EFBleManager.sendCommand(mac, command)
    }
}
