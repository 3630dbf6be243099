package com.galrador.common.helper

import app.ble.MqttProtocol
import app.util.XlogLogger
import ble.DataCallback
import com.google.protobuf.InvalidProtocolBufferException
import eco.packet.EcoPacket
import unnamed.JtS1Sys

/**
 * Hands the JT303 system's packets, however they arrived (BLE, the device's access point, or the
 * cloud's get/set replies), to the data the installer's screens read: the EMS's reports are parsed
 * and stored in [JT303DataHelper], which tells its listeners. A report that can't be read asks the
 * page ([DataCallback.refresh]) for the device's full data again.
 */
object PacketSender {

    private const val TAG = "PacketSender"

    /** The EMS's address and command set, as CommandSender's EMS frames use. */
    private const val EMS_ADDR = 0x60
    private const val EMS_CMD_SET = 0x60

    /** The EMS's running status report (SysStatus): id not named by any file. */
    const val CMD_SYS_STATUS = 0x01

    /** The EMS's change report (EmsChangeReport): id not named by any file. */
    const val CMD_EMS_CHANGE_REPORT = 0x02

    /** The system's configuration report (SysConfig): id not named by any file. */
    const val CMD_SYS_CONFIG = 0x03

    /** The EMS's power-flow report (EnergyStreamReport): id not named by any file. */
    const val CMD_ENERGY_STREAM_REPORT = 0x04

    private val mqttProtocol = MqttProtocol()

    /** Handles one packet from [src] (command set [cmdSet], id [cmdId]) with its [payload]. */
    fun sendPacket(src: Int, dSrc: Int, dDst: Int, cmdSet: Int, cmdId: Int, payload: ByteArray, callback: DataCallback?) {
        XlogLogger.debugTagged(TAG, "sendPacket: src = $src dSrc = $dSrc dDst = $dDst cmdSet = $cmdSet cmdId = $cmdId size = ${payload.size}")
        if (src != EMS_ADDR || cmdSet != EMS_CMD_SET) {
            return
        }
        try {
            when (cmdId) {
                CMD_SYS_STATUS -> JT303DataHelper.updateSysStatus(JtS1Sys.SysStatus.parseFrom(payload))
                CMD_EMS_CHANGE_REPORT -> JT303DataHelper.updateEmsChangeReport(JtS1Sys.EmsChangeReport.parseFrom(payload))
                CMD_SYS_CONFIG -> JT303DataHelper.updateSysConfig(JtS1Sys.SysConfig.parseFrom(payload))
                CMD_ENERGY_STREAM_REPORT -> JT303DataHelper.updateEnergyStreamReport(JtS1Sys.EnergyStreamReport.parseFrom(payload))
            }
        } catch (e: InvalidProtocolBufferException) {
            XlogLogger.errorTagged(TAG, "sendPacket: unreadable report $cmdId: ${e.message}")
            callback?.refresh()
        }
    }

    /** Handles the packets of a cloud get/set reply ([payload] as the MQTT message carries them). */
    fun handleReplyMessage(payload: ByteArray, callback: DataCallback?) {
        for (result in mqttProtocol.parseBytes(payload)) {
            val p = result.packet as? EcoPacket ?: continue
            sendPacket(p.src.toInt() and 0xFF, p.dSrc.toInt() and 0xFF, p.dDst.toInt() and 0xFF, p.cmdSet.toInt() and 0xFF, p.cmdId.toInt() and 0xFF, p.payload, callback)
        }
    }

    /** The device announced that its properties changed: the page asks for its full data. */
    fun handleDevicePropertyMessage(payload: ByteArray, callback: DataCallback?) {
        XlogLogger.debugTagged(TAG, "handleDevicePropertyMessage: ${String(payload)}")
        callback?.refresh()
    }
}
