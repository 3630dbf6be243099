/*
 * Sets up an encrypted BLE session with a device in two request rounds. exchangeSessionKey sends
 * the app's ECDH public key. PubKeyExchangeCallback then reads the device's public key from the
 * reply, derives a shared key through TreatyEngine, cuts it into an AES key and an MD5 IV, and
 * calls requestKeyInfo. KeyInfoCallback decrypts the second reply, takes a random value and a seed
 * from it, and asks TreatyEngine for the final session key, which goes to succeedBlock with the
 * IV. Every failure ends in failedBlock with a code, and a reply with no packet also disconnects
 * the device.
 */
package com.galrador.common.helper

import app.ble.callback.BleCommand
import app.ble.command.BleEncryptCommand
import app.ble.packet.Packet
import app.util.ByteUtils.subBytes
import task.toHex
import task.toHexString
import com.blankj.utilcode.util.EncryptUtils
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.jni.TreatyEngine
import app.util.XlogLogger.debugTagged
import app.util.XlogLogger.errorTagged
import app.util.XlogLogger.infoTagged

object EFBleEncryptHelper {
    private const val TAG = "EFBleEncryptHelper"

    /**
     * 交换Key
     */
    @JvmOverloads
    fun exchangeSessionKey(
        bean: BleDeviceItemBean?,
        tryCount: Int = 0,
        succeedBlock: ((sessionKey: ByteArray?, iv: ByteArray?) -> Unit)? = null,
        failedBlock: ((code: Int) -> Unit)? = null
    ) {
        // A bean without an address or serial number fails at once with 19999 and sends no
        // request.
        if (bean == null || bean.bleAddress.isNullOrEmpty() || bean.sn.isNullOrEmpty()) {
            debugTagged(TAG, "initBleSessionKey  DeviceListItemBean: $bean")
            failedBlock?.invoke(19999)
            return
        }
        // The ECDH type is fixed here and handed to the callback, so the key size used to read the
        // device's key matches the size used for the app's key.
        val ecdhType: Int = 0;
        val appKeyPair = TreatyEngine.getAppKey(ecdhType)
        val appPriKey = appKeyPair.first
        val curve = TreatyEngine.getECDHTypeSize(ecdhType)
        // The public key is cut to exactly curve bytes; if TreatyEngine returns fewer, a
        // zero-filled array of that size is sent instead.
        val appPubKey: ByteArray = if (appKeyPair.second.size >= curve) {
            subBytes(appKeyPair.second, 0, curve)
        } else {
            ByteArray(curve)
        }
        debugTagged(TAG, "initBleSessionKey start appPubKey: ${appPubKey.toHex()}")
        BleEncryptCommand.requestPubKeyExchange(
            bean.bleAddress,
            appPubKey,
            ecdhType,
            bean.productType,
            PubKeyExchangeCallback(
                tryCount,
                bean,
                succeedBlock,
                failedBlock,
                ecdhType,
                appPriKey,
            )
        )
    }

    /**
     * Carries what the second step needs: the app private key for the shared-key derivation and
     * the retries left.
     */
    class PubKeyExchangeCallback(
        private val tryCount: Int,
        private val bean: BleDeviceItemBean,
        private val succeedBlock: ((sessionKey: ByteArray?, iv: ByteArray?) -> Unit)?,
        private val failedBlock: ((code: Int) -> Unit)?,
        private val ecdhType: Int,
        private val appPriKey: ByteArray?,
    ) : BleCommand.BleCommandListener {
        override fun onResult(code: Int, packet: Packet?) {
            debugTagged(TAG, "initBleSessionKey onResult code: $code, packet: " + packet?.payload.toHex())
            packet?.let {
                // An empty payload is the only case that retries: the whole exchange restarts with
                // tryCount one lower, so tryCount 2 allows up to three attempts before failing
                // with 19999.
                if (it.payload.isEmpty()) {
                    debugTagged(TAG, "initBleSessionKey onResult payload null")
                    if (this.tryCount > 0) {
                        debugTagged(TAG, "onResult: tryCount = ${this.tryCount} 发起重试")
                        exchangeSessionKey(bean, this.tryCount - 1, succeedBlock, failedBlock)
                    } else {
                        failedBlock?.invoke(19999)
                    }
                    return
                }
                // Byte 1 is the status and byte 2 the curve, so a payload under 3 bytes cannot be
                // read.
                if (it.payload.size < 3) {
                    failedBlock?.invoke(19999)
                    return
                }
                val status = it.payload[1]
                debugTagged(TAG, "initBleSessionKey status: $status")
                if (status.toInt() == 0x00) {
                    val curve = it.payload[2]
                    val curveSize = TreatyEngine.getECDHTypeSize(ecdhType)
                    // The device key starts at byte 3 and must fit whole; if getECDHTypeSize
                    // returned 64, the payload would need at least 67 bytes, and bytes 3 to 66
                    // would be copied.
                    val devPubKey = if (curve >= 0 && it.payload.size >= (3 + curveSize)) {
                        val devPubKey = ByteArray(curveSize)
                        for (i in 3 until (3 + curveSize)) {
                            devPubKey[i - 3] = it.payload[i]
                        }
                        devPubKey
                    } else {
                        debugTagged(TAG, "getPubKeyExchangeReq curve: $curve, it.payload.size: ${it.payload.size}")
                        failedBlock?.invoke(19999)
                        return
                    }
                    val result = TreatyEngine.getInstance().generateShareKey(appPriKey, devPubKey, 0)
                    // The shared secret is cut to 20 bytes, or zero-filled if shorter. Its first
                    // 16 bytes become the AES key, and the MD5 digest of all 20 bytes, itself 16
                    // bytes, becomes the IV.
                    val key = if (result != null && result.size >= 20) {
                        subBytes(result, 0, 20)
                    } else {
                        ByteArray(20)
                    }
                    val sessionKey = if (key != null && key.size > 16) {
                        subBytes(key, 0, 16)
                    } else {
                        ByteArray(16)
                    }
                    val iv = EncryptUtils.encryptMD5(key)
                    debugTagged(TAG, "devPubKey: ${devPubKey.toHexString()}")
                    requestKeyInfo(
                        bean,
                        sessionKey!!,
                        iv!!,
                        succeedBlock,
                        failedBlock,
                    )
                    return
                }
                // Any nonzero status fails with 19999 and does not retry.
                failedBlock?.invoke(19999)
                Unit
            } ?: run {
                errorTagged(TAG, "initBleSessionKey onResult 失败 code: $code")
                if (code == 1001) {
                    failedBlock?.invoke(19999)
                } else {
                    failedBlock?.invoke(code)
                }
                EFBleManager.disconnect(bean.bleAddress, null)
            }
        }
    }

    /**
     * 获取Key信息
     */
    private fun requestKeyInfo(
        bean: BleDeviceItemBean?,
        shareKey: ByteArray,
        iv: ByteArray,
        succeedBlock: ((sessionKey: ByteArray?, iv: ByteArray?) -> Unit)? = null,
        failedBlock: ((code: Int) -> Unit)? = null
    ) {
        // Repeats the bean check because this function can be reached only through the callback,
        // which holds its own copy of the bean.
        if (bean == null || bean.bleAddress.isNullOrEmpty() || bean.sn.isNullOrEmpty()) {
            debugTagged(TAG, "initBleSessionKey itemBean: $bean")
            failedBlock?.invoke(19999)
            return
        }
        debugTagged(TAG, "getKeyInfoReq start")
        BleEncryptCommand.requestKeyInfo(
            bean.bleAddress,
            bean.productType,
            KeyInfoCallback(
               failedBlock ,
               shareKey,
               iv,
               succeedBlock,
               bean
            )
        )
    }

    /**
     * Handles the key-info reply. shareKey and iv are the 16-byte AES key and IV derived in the
     * first round.
     */
    class KeyInfoCallback(
        private val failedBlock: ((code: Int) -> Unit)?,
        private val shareKey: ByteArray,
        private val iv: ByteArray,
        private val succeedBlock: ((sessionKey: ByteArray?, iv: ByteArray?) -> Unit)?,
        private val bean: BleDeviceItemBean
    ) : BleCommand.BleCommandListener {
        override fun onResult(code: Int, packet: Packet?) {
            infoTagged(TAG, "onResult getKeyInfoReq code: $code, packet: " + packet?.payload.toHex())
            packet?.let {
                if (it.payload.isEmpty()) {
                    failedBlock?.invoke(19999)
                    debugTagged(TAG, "onResult getKeyInfoReq payload null")
                    return
                }
                // Replies under 32 bytes fail; otherwise byte 0 is skipped and the following bytes
                // are decrypted with the first-round key and IV.
                if (it.payload.size < 32) {
                    failedBlock?.invoke(19999)
                    return
                }
                val payloadDecrypt =
                    TreatyEngine.getInstance().aesDecryptKey(this.shareKey, this.iv, subBytes(it.payload, 1, it.payload.size - 1))
                debugTagged(
                    TAG, "getKeyInfoReq onResult " +
                            "iv: " + this.iv.toHexString() +
                            ", it.payload: " + it.payload.toHexString()
                )
                // The decrypted data must hold at least 18 bytes: bytes 0 to 15 are the random
                // value and bytes 16 to 17 the seed, and anything after is ignored.
                if (payloadDecrypt.size < 18) {
                    failedBlock?.invoke(19999)
                    return
                }
                val sRand = ByteArray(16)
                for (i in sRand.indices) {
                    sRand[i] = payloadDecrypt[i]
                }
                val seed = ByteArray(2)
                for (i in seed.indices) {
                    seed[i] = payloadDecrypt[16 + i]
                }
                // The IV passed to succeedBlock is still the one from the first round; only the
                // key comes from the seed and random value.
                val sessionKey = TreatyEngine.getInstance().generateSessionKey(seed, sRand)
                // Without a succeedBlock the derived key has nowhere to go, so the call reports
                // 19999 instead.
                if (succeedBlock != null) {
                    succeedBlock.invoke(sessionKey, iv)
                    return
                }
                failedBlock?.invoke(19999)
                Unit
            } ?: run {
                errorTagged(TAG, "getKeyInfoReq onResult 失败 code: $code")
                if (code == 1001) {
                    failedBlock?.invoke(1001)
                } else {
                    failedBlock?.invoke(code)
                }
                EFBleManager.disconnect(bean.bleAddress, null)
            }
        }
    }
}
