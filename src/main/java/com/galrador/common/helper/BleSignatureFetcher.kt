/*
 * Asks a BLE device for signature data for the logged-in user and passes the parsed result to
 * optional callbacks. fetchSignatureInfo checks the device and user id, then sends the request
 * through BleEncryptCommand with a SignatureResultCallback that holds both callbacks and the
 * device. The callback parses a fixed 134-byte payload and calls at most one of the success or
 * failure blocks.
 */
package com.galrador.common.helper

import app.ble.callback.BleCommand
import app.ble.command.BleEncryptCommand
import app.ble.packet.Packet
import app.device.DeviceSnUtils
import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.common.bean.device.BleAuthMachineBean
import com.galrador.common.utils.UserPrefs
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean

object BleSignatureFetcher {
    private val TAG: String? = BleSignatureFetcher::class.simpleName

    /**
     * 请求设备签名结果
     * @param itemBean 设备对象
     * @param succeedBlock 成功
     * @param failedBlock 失败
     */
    fun fetchSignatureInfo(
        itemBean: BleDeviceItemBean?,
        succeedBlock: ((deviceSn: String?, singleBoreResultBean: BleAuthMachineBean?) -> Unit)? = null,
        failedBlock: ((failedCode: Long) -> Unit)? = null
    ) {
        // Only an empty address is rejected here; a null bleAddress makes this check false, so the
        // request still goes ahead.
        if (itemBean == null || itemBean.bleAddress?.isEmpty() == true) {
            XlogLogger.errorTagged(TAG, "getSignatureInfo itemBean: $itemBean")
            failedBlock?.invoke(19999L)
            return
        }
        // If the user id fails to parse, it stays 0 and is rejected just below, so no request is
        // sent with id 0.
        var userId = 0L
        try {
            userId = UserPrefs.userId.toLong()
        } catch (e: Exception) {
            // 解析失败时 userId 保持为 0
        }
        if (userId == 0L) {
            XlogLogger.errorTagged(TAG, "getSignatureInfo userId error")
            failedBlock?.invoke(19999L)
            return
        }
        XlogLogger.debugTagged(TAG, "getSignatureInfo start userId: $userId")

        // The product-group flag is derived from productType and sent along with the address and
        // user id.
        BleEncryptCommand.requestSignatureInfo(
            itemBean.bleAddress,
            DeviceSnUtils.isProductGroupO1(itemBean.productType),
            userId,
            SignatureResultCallback(failedBlock, succeedBlock, itemBean)
        )
    }

    /**
     * Keeps the caller's blocks and the device so the asynchronous result can be reported together
     * with the device serial.
     */
    class SignatureResultCallback(
        private val failedBlock: ((failedCode: Long) -> Unit)?,
        private val succeedBlock: ((deviceSn: String?, singleBoreResultBean: BleAuthMachineBean?) -> Unit)?,
        private val bean: BleDeviceItemBean,
    ) : BleCommand.BleCommandListener {

        override fun onResult(code: Int, p: Packet?) {
            XlogLogger.infoTagged(
                TAG,
                "getSignatureInfo code: $code, packet size: ${p?.payload?.size}"
            )
            // A null packet passes the transport's own result code on as the failure code.
            if (p == null) {
                XlogLogger.errorTagged(TAG, "getSignatureInfo onResult failed code: $code")
                failedBlock?.invoke(code.toLong())
                return
            }
            if (p.payload.isEmpty()) {
                failedBlock?.invoke(19999L)
                XlogLogger.debugTagged(TAG, "getSignatureInfo payload null")
                return
            }
            // The layout needs 1+64+64+1+4 = 134 bytes. The run branch is reached only when
            // failedBlock is null, so in that case the short payload is just logged.
            if (p.payload.size < 134) {
                failedBlock?.invoke(19999L) ?: run {
                    XlogLogger.errorTagged(TAG, "getSignatureInfo onResult failed code: $code")
                    failedBlock?.invoke(code.toLong())
                }
                return
            }
            // Fields are read as offset and length: the result at byte 0, the random code at
            // 1..64, the digest at 65..128, the version at 129 and the timestamp at 130..133.
            val resultCode = ByteUtils.bytesToInt(ByteUtils.subBytes(p.payload, 0, 1))
            val randomCode = String(ByteUtils.subBytes(p.payload, 1, 64))
            val signatureDigest = String(ByteUtils.subBytes(p.payload, 65, 64))
            val ver = ByteUtils.bytesToInt(ByteUtils.subBytes(p.payload, 129, 1))
            val timeStamp = ByteUtils.bytesToInt(ByteUtils.subBytes(p.payload, 130, 4))
            XlogLogger.debugTagged(
                TAG,
                "getSignatureInfo resultCode: $resultCode, ver: $ver, timeStamp: $timeStamp"
            )

            // A result byte of 0 means success. The serial comes from the stored device rather
            // than the payload, and any other result byte is passed on as the failure code.
            if (resultCode == 0) {
                succeedBlock?.invoke(
                    bean.sn,
                    BleAuthMachineBean(randomCode, signatureDigest, timeStamp.toLong(), ver.toString())
                )
            } else {
                failedBlock?.invoke(resultCode.toLong())
            }
        }
    }
}
