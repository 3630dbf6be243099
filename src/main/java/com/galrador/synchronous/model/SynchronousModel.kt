/*
 * Sends two kinds of sync requests through SyncCommands and turns each raw reply code and packet
 * into a simpler callback. startWpsSynchronous sends httpUrl as bytes, and StartListener reports
 * whether the device is ready. startZeroConfigBroadcast sends a caller-built payload through
 * sendRequestV3, and ZeroConfigListener reports a type byte and success. With a null itemBean,
 * neither call sends anything or calls its callback.
 */
package com.galrador.synchronous.model

import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.synchronous.SyncCommands
import app.device.DeviceSnUtils
import app.ble.packet.Packet
import app.util.ByteUtils
import app.util.XlogLogger

class SynchronousModel {

    /**
     * 发送开始同步指令，httpUrl 以字节形式作为负载；设备回包首字节为0时 isReadyStart 为 true
     */
    fun startWpsSynchronous(itemBean: DeviceListItemBean?, httpUrl: String?, callback: StartCallback?) {
        // A null itemBean only logs an error, and a null httpUrl sends an empty payload.
        itemBean?.let {
            SyncCommands.sendRequest(
                itemBean.requestType,
                itemBean.bleAddress,
                DeviceSnUtils.isProductGroupO1(itemBean.productType),
                httpUrl?.toByteArray() ?: byteArrayOf(),
                StartListener(callback)
            )
        } ?: XlogLogger.errorTagged(TAG, "initData error itemBean null")
    }

    fun startZeroConfigBroadcast(itemBean: DeviceListItemBean?,
                                 payload: ByteArray,
                                 callback: ZeroConfigCallback?) {
        // Unlike startWpsSynchronous, a null itemBean here is silently ignored.
        itemBean?.let {
            SyncCommands.sendRequestV3(
                itemBean.requestType,
                itemBean.bleAddress,
                DeviceSnUtils.isProductGroupO1(itemBean.productType),
                payload,
                ZeroConfigListener(callback, payload)
            )
        }
    }


    interface StartCallback {
        fun onResult(code: Int, packet: Packet?, isReadyStart: Boolean)
    }

    interface ZeroConfigCallback {
        fun onResult(zeroConfigType: Int, isSuccess: Boolean)
    }

    /**
     * isReadyStart is true only when code is 0 and the first payload byte is 0. For example,
     * payload [0x00, …] gives true, while [0x02] or an empty payload gives false.
     */
    private class StartListener(val callback: StartCallback?) : SyncCommands.SyncCallback {

        override fun onResult(code: Int, packet: Packet?) {
            if (code == 0 && packet != null && packet.payload.isNotEmpty()) {
                val payloadCode = ByteUtils.toUnsignedInt(packet.payload[0])
                XlogLogger.debugTagged(TAG, "initData startWPSSynchronous payloadCode: $payloadCode")
                callback?.onResult(code, packet, payloadCode == 0)
            } else {
                XlogLogger.errorTagged(TAG, "initData startWPSSynchronous code: $code, packet: $packet")
                callback?.onResult(code, packet, false)
            }
        }
    }

    /**
     * payload is kept so its first byte can stand in as the zero-config type. Every failure path
     * reads payload[0], so payload must not be empty.
     */
    private class ZeroConfigListener(val callback: ZeroConfigCallback?, val payload: ByteArray) : SyncCommands.SyncCallback {

        override fun onResult(code: Int, packet: Packet?) {
            if (code != 0) {
                XlogLogger.errorTagged(TAG, "startZeroConfigBroadcastSn onResult code: $code")
                // A non-zero code reports the request's own type byte with failure.
                callback?.onResult(payload[0].toInt(), false)
                return
            }
            // Only 1- or 2-byte replies are parsed, and a null, empty or longer payload counts as
            // failure.
            if (packet != null && packet.payload.isNotEmpty() && packet.payload.size <= 2) {
                // 回包只有一个字节时，用请求负载的首字节补齐类型
                val resultPayload = if (packet.payload.size == 1) {
                    // A 1-byte reply holds just the status, so the request's type byte is put in
                    // front of it. For example, request [0x03, …] with reply [0x00] becomes [0x03,
                    // 0x00], which gives type 3 and success.
                    ByteUtils.concatBytes(ByteUtils.singleByteArray(payload[0]), packet.payload)
                } else {
                    packet.payload
                }
                // Byte 1 is the status and 0 means success. In a 2-byte reply, byte 0 is the
                // device's own type.
                val payloadCode = ByteUtils.toUnsignedInt(resultPayload[1])
                XlogLogger.debugTagged(TAG, "startZeroConfigBroadcastSn onResult resultPayload: $resultPayload")
                callback?.onResult(
                    resultPayload[0].toInt(),
                    payloadCode == 0
                )
            } else {
                XlogLogger.errorTagged(TAG, "startZeroConfigBroadcastSn packet: ${packet?.payload}")
                callback?.onResult(payload[0].toInt(), false)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion so the nested listener classes can log under the same tag.
         */
        private val TAG = SynchronousModel::class.simpleName
    }
}
