package app.command

import app.ble.callback.BleCommand
import app.util.XlogLogger
import ble.auth.BleBindCommands
import com.galrador.corebiz.bluetooth.bean.BindResponseBean
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import eco.packet.EcoPacket
import unnamed.JtS1Sys

/**
 * Sends the JT303/S1 system's protobuf commands (JtS1Sys) to its EMS over BLE: a V3 ECO frame from
 * the app (0x21) to the EMS (address and command set 0x60, as the installer's EMS frames use), the
 * message as payload; the EMS answers with the same command.
 */
object CommandSender {
    private const val TAG = "CommandSender"

    private const val APP_ADDR: Byte = 0x21
    private const val EMS_ADDR: Byte = 0x60
    private const val EMS_CMD_SET: Byte = 0x60

    /** The battery pack's EU battery-regulation data, read and set. */
    private const val CMD_BP_EU_LAW_DATA: Byte = 0x5B

    /** The system's parameters (SysParamGet / SysParamGetAck). */
    private const val CMD_SYS_PARAM_GET: Byte = 0x5C

    /** On-grid / off-grid switch (SysOffGridSet / SysOffGridSetAck). */
    private const val CMD_SYS_OFF_GRID_SET: Byte = 0x5D

    /** Asks the pack [bpSn] to report its EU-regulation data. */
    fun requestBpEuLawData(itemBean: BleDeviceItemBean, bpSn: String, listener: BleCommand.BleCommandListener?) {
        val request = JtS1Sys.AppRuquestBpEuLawData.newBuilder()
            .setBpSn(bpSn)
            .setBmsDataUploadEn(1)
            .build()
        sendBpEuLawData(itemBean, request, listener)
    }

    /** Sends [data] (a read, a launch date or a reset); the reply is an AppRuquestBpEuLawDataAck. */
    fun sendBpEuLawData(itemBean: BleDeviceItemBean, data: JtS1Sys.AppRuquestBpEuLawData, listener: BleCommand.BleCommandListener?) {
        sendFrame(itemBean.bleAddress, CMD_BP_EU_LAW_DATA, data.toByteArray(), listener)
    }

    /** Asks the system at [mac] for its parameters; the reply is a SysParamGetAck. */
    fun getSysParams(mac: String?, listener: BleCommand.BleCommandListener?) {
        sendFrame(mac, CMD_SYS_PARAM_GET, JtS1Sys.SysParamGet.getDefaultInstance().toByteArray(), listener)
    }

    /** Switches the system at [mac] off the grid ([offGrid] true) or onto it; the reply is a SysOffGridSetAck. */
    fun setSysOffGrid(mac: String?, offGrid: Boolean, listener: BleCommand.BleCommandListener?) {
        val request = JtS1Sys.SysOffGridSet.newBuilder().setSysGridDisconnectMode(offGrid).build()
        sendFrame(mac, CMD_SYS_OFF_GRID_SET, request.toByteArray(), listener)
    }

    /** Starts the bind with the device at [mac] (StartBind); the reply is an IotComm.StartBindAck. */
    fun startBind(mac: String?, listener: BleCommand.BleCommandListener) {
        BleBindCommands.bindRequest(mac, listener)
    }

    /**
     * Confirms the bind with the cloud's answer (ConfirmBind); the reply is an IotComm.ConfirmBindAck
     * carrying the device's user token.
     */
    fun confirmBind(mac: String?, bindResponseBean: BindResponseBean, listener: BleCommand.BleCommandListener) {
        BleBindCommands.bindConfirmV2(mac, bindResponseBean, listener)
    }

    private fun sendFrame(mac: String?, cmdId: Byte, payload: ByteArray, listener: BleCommand.BleCommandListener?) {
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, EMS_CMD_SET, cmdId, payload, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, listener))
    }
}
