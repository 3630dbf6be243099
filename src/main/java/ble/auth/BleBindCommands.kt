/*
 * Builds the bind request, bind confirm, bind query and authentication packets for a BLE device,
 * and hands each one to EFBleManager.sendCommand under the device's mac. Every method wraps an
 * EcoPacket in a BleCommand that carries the caller's listener, so any reply goes to that listener
 * and nothing is returned. The confirm and authenticate payloads are serialized IotComm protobuf
 * messages. The request and query packets send an empty payload.
 */
package ble.auth

import app.ble.callback.BleCommand
import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BindResponseBean
import com.galrador.corebiz.bluetooth.proto.IotComm
import eco.packet.EcoPacket

object BleBindCommands {

    private val TAG = BleBindCommands::class.java.simpleName
    /**
     * Passed as the last EcoPacket argument by every command here except queryBind.
     */
    private const val VERSION: Int = 0x13

    fun bindConfirm(mac: String?, bindResponseBean: BindResponseBean?, listener: BleCommand.BleCommandListener) {
        // When mac or bindResponseBean is null, nothing is sent and an error is logged instead; in
        // bindConfirmV2 the bean is not nullable.
        if (mac != null && bindResponseBean != null) {
            val confirmBind = IotComm.ConfirmBind.newBuilder().setRandomCode(bindResponseBean.randomCode).setUserInfoEn(
                bindResponseBean.userInfoEn).build().toByteArray()
            // Command byte 0xA9 carries the randomCode and userInfoEn taken from the bind
            // response.
            val ecoPacket = EcoPacket(0x21, 0x35, 0x35, 0xA9.toByte(), confirmBind, 0x01, 0x01, VERSION)
            val bleCommand = BleCommand(ecoPacket, listener, needResponse = true)
            EFBleManager.sendCommand(mac, bleCommand)
        } else {
            XlogLogger.errorTagged(TAG, "bindConfirm: mac = $mac bindResponseBean = $bindResponseBean")
        }
    }

    fun bindRequest(mac: String?, listener: BleCommand.BleCommandListener) {
        XlogLogger.debugTagged(TAG, "bindRequest: mac = $mac")
        // A null or empty mac returns early after logging, so no command is sent.
        if (mac == null || mac.isEmpty()) {
            XlogLogger.debugTagged(TAG, "bindRequest: mac = $mac")
            return
        }
        // The payload is empty, and the 0xA8 command byte is what sets this request apart.
        val ecoPacket = EcoPacket(0x21, 0x35, 0x35, 0xA8.toByte(), ByteArray(0), 0x01, 0x01, VERSION)
        val bleCommand = BleCommand(ecoPacket, listener, needResponse = true)
        EFBleManager.sendCommand(mac, bleCommand)
    }

    fun queryBind(mac: String?, listener: BleCommand.BleCommandListener?) {
        // Uses the EcoPacket constructor without VERSION, and the listener may be null.
        val ecoPacket = EcoPacket(0x21, 0x35, 0x35, 0x89.toByte(), ByteArray(0), 0x01, 0x01)
        val bleCommand = BleCommand(ecoPacket, listener, 2, 1000L, true)
        EFBleManager.sendCommand(mac, bleCommand)
    }

    fun bindConfirmV2(mac: String?, bindResponseBean: BindResponseBean, listener: BleCommand.BleCommandListener) {
        val confirmBind = IotComm.ConfirmBind.newBuilder().setRandomCode(bindResponseBean.randomCode).setUserInfoEn(
            bindResponseBean.userInfoEn).build().toByteArray()
        // Same payload as bindConfirm, but sent under command byte 0xAA, and mac is not checked
        // before sending.
        val ecoPacket = EcoPacket(0x21, 0x35, 0x35, 0xAA.toByte(), confirmBind, 0x01, 0x01, VERSION)
        val bleCommand = BleCommand(ecoPacket, listener, needResponse = true)
        EFBleManager.sendCommand(mac, bleCommand)
    }

    fun authenticate(mac: String?, userRole: Int, userToken: String, listener: BleCommand.BleCommandListener) {
        // The payload is an IotComm.Authentication message holding userRole and userToken, sent
        // under command byte 0xAB.
        val confirmBind = IotComm.Authentication.newBuilder().setUserRole(userRole).setUserToken(userToken).build().toByteArray()
        val ecoPacket = EcoPacket(0x21, 0x35, 0x35, 0xAB.toByte(), confirmBind, 0x01, 0x01, VERSION)
        val bleCommand = BleCommand(ecoPacket, listener, needResponse = true)
        EFBleManager.sendCommand(mac, bleCommand)
    }
}
