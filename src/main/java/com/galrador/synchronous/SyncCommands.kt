/*
 * Sends device sync requests. Requests to a device go over BLE through EFBleManager, and a
 * device-scan request goes over MQTT. sendRequest and sendRequestV3 act only on request type 3.
 * They wrap the payload in an EcoPacket with command set 0x35 and command id 0x22 or 0x23, and
 * pass the device's reply to a SyncCallback. Any other request type is only logged.
 * startDeviceScan publishes a user.device.setScanDevice request with empty params.
 */
package com.galrador.synchronous

import app.ble.callback.BleCommand
import app.util.LanguageUtils
import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.mqtt.MqttPublisher
import com.galrador.corebiz.mqtt.bean.BaseRequestBean
import eco.packet.EcoPacket
import app.ble.packet.Packet

class SyncCommands {

    companion object {
        private val TAG = SyncCommands::class.simpleName
        private const val VERSION_1_0 = "1.0"

        /**
         * When isV3 is true, this picks the EcoPacket constructor that takes two extra 0x01
         * arguments. A null payload is sent as empty. The result of the BleCommand is logged first
         * and then passed to callback, which may be null.
         */
        private fun sendPacket(
            mac: String?,
            cmdSet: Byte,
            cmdId: Byte,
            payload: ByteArray? = ByteArray(0),
            isV3: Boolean,
            callback: SyncCallback?
        ) {
            val ecoPacket = if (isV3) {
                EcoPacket(0x21, 0x35, cmdSet, cmdId, payload ?: ByteArray(0), 0x01, 0x01)
            } else {
                EcoPacket(0x21, 0x35, cmdSet, cmdId, payload ?: ByteArray(0))
            }
            val command = BleCommand(ecoPacket, object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.infoTagged(TAG,"bluetoothRequest ecoPacket: $ecoPacket, code: $code, packet: $packet")
                    callback?.onResult(code, packet)
                }
            }, 1, 2000L)
            EFBleManager.sendCommand(mac, command)
        }

        /**
         * Fills in the fields shared by every request: the id from the current time in
         * milliseconds, version "1.0", the current language tag, the method name and the "Android"
         * platform. The caller sets params.
         */
        private fun createBaseRequest(method: String): BaseRequestBean<Map<Any, Any>> {
            val baseRequestBean = BaseRequestBean<Map<Any, Any>>()
            baseRequestBean.setId(System.currentTimeMillis())
            baseRequestBean.setVersion(VERSION_1_0)
            baseRequestBean.setLang(LanguageUtils.getLanguageTag())
            baseRequestBean.setMethod(method)
            baseRequestBean.setPlatform("Android")
            return baseRequestBean
        }

        public fun startDeviceScan() {
            val baseRequest = createBaseRequest("user.device.setScanDevice")
            baseRequest.setParams(HashMap<Any, Any>())
            MqttPublisher.getInstance().publishBizRequest(baseRequest, "")
        }

        @JvmStatic
        public fun sendRequest(
            requestType: Int,
            mac: String?,
            isV3: Boolean,
            payload: ByteArray? = ByteArray(0),
            callback: SyncCallback?
        ) {
            when (requestType) {
                3 -> {
                    sendPacket(mac, 0x35, 0x22, payload, isV3, callback)
                }
                else -> {
                    XlogLogger.infoTagged(TAG,"getPasswordLengthLimit requestType: $requestType")
                }
            }
        }

        @JvmStatic
        public fun sendRequestV3(
            requestType: Int,
            mac: String?,
            isV3: Boolean,
            payload: ByteArray?,
            callback: SyncCallback?
        ) {
            // This is the same as sendRequest except that it uses command id 0x23.
            when (requestType) {
                3 -> {
                    sendPacket(mac, 0x35, 0x23, payload ?: ByteArray(0), isV3, callback)
                }

                else -> {
                    XlogLogger.infoTagged(TAG,  "getPasswordLengthLimit requestType: $requestType")
                }
            }

        }
    }

    /**
     * Receives the BLE result code and the reply packet, which may be null.
     */
    interface SyncCallback {
        fun onResult(code: Int, packet: Packet?)
    }
}
