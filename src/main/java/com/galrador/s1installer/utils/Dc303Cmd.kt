/*
 * Sends commands over BLE to a device addressed by MAC. syncRtcTime turns the phone's clock and
 * time zone into a six-byte payload. sendPacket wraps it in an EcoPacket and a BleCommand, then
 * hands it to EFBleManager.
 */
package com.galrador.s1installer.utils

import com.galrador.common.utils.toBytes
import com.galrador.corebiz.bluetooth.EFBleManager
import app.ble.callback.BleCommand
import eco.packet.EcoPacket
import app.util.DateUtils2
import app.util.XlogLogger

object Dc303Cmd {
    const val VERSION = 3
    const val TAG = "DC303Cmd"
    private const val CMD_CHECK_RET_TIME = 0x53

    private fun sendPacket(
        deviceMac: String?,
        dst: Byte,
        cmdSet: Byte,
        cmdId: Int,
        payload: ByteArray,
        result: BleCommand.BleCommandListener? = null,
        timeOut: Long = 3000,
    ) {
        val packet = EcoPacket(
            src = 0x21.toByte(),
            dst = dst,
            cmdSet = cmdSet,
            cmdId = cmdId.toByte(),
            payload = payload,
            needAck = 0x01.toByte(),
            isAck = 0x01.toByte(),
            version = VERSION
        )

        XlogLogger.debugTagged(TAG, "send data: deviceMac: $deviceMac, pack = $packet")
        val command = BleCommand(
            packet = packet,
            listener = result,
            responseTimeout = timeOut,
        )

        EFBleManager.sendCommand(deviceMac, command)
    }

    fun syncRtcTime(
        deviceMac: String?,
        cmdId: Int = CMD_CHECK_RET_TIME,
    ) {

        // Whole seconds since the Unix epoch.
        val time = System.currentTimeMillis() / 1000L
        val zoomHours = DateUtils2.getTimeZoneOffsetHours()
        val currentTimeZoneHours = DateUtils2.getCurrentTimeZoneHours()
        // Keeps the fractional zone hours as hundredths. For 5.75 hours, 575 % 100 gives 75. For
        // -5.5 hours, -550 % 100 gives -50, so the sign carries into this byte.
        val decimalPart = ((currentTimeZoneHours * 100) % 100).toInt().toByte()

        // The payload is four bytes of seconds, then one byte of whole offset hours, then the
        // hundredths byte.
        val dataBytes = time.toBytes(4).plus(zoomHours.toByte()).plus(decimalPart)
        XlogLogger.debugTagged(
            TAG,
            "setRtcTime -> $zoomHours, dataBytes: $dataBytes"
        )
        // The reply only reaches RtcSetCallback, which logs it, and the timeout stays at the
        // default 3000 ms.
        sendPacket(
            deviceMac = deviceMac,
            dst = 0x35.toByte(),
            cmdSet = 0x01.toByte(),
            cmdId = cmdId,
            payload = dataBytes,
            result = RtcSetCallback()
        )
    }

}
