package app.command

import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.util.XlogLogger
import ble.auth.BleBindCommands
import com.galrador.corebiz.bluetooth.bean.BindResponseBean
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import eco.packet.EcoPacket
import com.galrador.common.bean.pro.JT303NetConfig
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.proto.JtS1Ev
import com.galrador.common.proto.JtS1Heatpump
import unnamed.JtS1Sys
import unnamed.JtS1EcologyDev
import unnamed.JtS1HeatingRod
import java.util.concurrent.ConcurrentHashMap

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

    /** SG-Ready set (EmsSgReadySet): id not named by any file, the next after the system, AFCI and safety commands. */
    private const val CMD_EMS_SG_READY_SET: Byte = 0x62

    /** Third-party PCS set (ThirdPcsSet): id not named by any file, the next free one of the EMS command set after the system, SG-Ready, AFCI and error-code commands (0x5B-0x66). */
    private const val CMD_THIRD_PCS_SET: Byte = 0x67

    /** Ecology device (PowerHeat) bind and parameter set through the EMS (EmsEcologyDevBind / EmsEcologyDevParamSet): ids not named by any file, the next free ones after CMD_THIRD_PCS_SET. */
    private const val CMD_EMS_ECOLOGY_DEV_BIND: Byte = 0x68
    private const val CMD_EMS_ECOLOGY_DEV_PARAM_SET: Byte = 0x69

    /** PowerHeat module (address 211) as the command set of its RTU point writes, as the EV charger's (209). */
    private const val HP_CMD_SET: Byte = 0xD3.toByte()

    /** PowerHeat RTU point write (JtS1Heatpump.HPParamSet / HPParamSetAck): id not named by any file. */
    private const val CMD_HP_PARAM_SET: Byte = 0x02

    /** The EMS's ecology devices (PowerGlow and the other sub-devices): command set and ids as JtS1EcologyDev.EcoDevCmdSets/EcoDevCmdId name them. */
    private const val ECODEV_CMD_SET: Byte = JtS1EcologyDev.EcoDevCmdSets.ECODEV_CMD_SETS_VALUE.toByte()
    private const val CMD_ECODEV_GET: Byte = JtS1EcologyDev.EcoDevCmdId.ECODEV_CMD_ID_ECOLOGY_DEV_GET_VALUE.toByte()
    private const val CMD_ECODEV_BIND: Byte = JtS1EcologyDev.EcoDevCmdId.ECODEV_CMD_ID_ECOLOGY_DEV_BIND_VALUE.toByte()
    private const val CMD_ECODEV_BIND_LIST_GET: Byte = JtS1EcologyDev.EcoDevCmdId.ECODEV_CMD_ID_ECOLOGY_DEV_BIND_LIST_GET_VALUE.toByte()

    /** PowerGlow water tank volume set (JtS1HeatingRod.HeatingRodParamSet): id not named by any file, the one after the ecology-device bind list get (108). */
    private const val CMD_HEATING_ROD_PARAM_SET: Byte = 109

    /** EV charger module (address 209) as the command set of the EV commands. */
    private const val EV_CMD_SET: Byte = 0xD1.toByte()

    /** EV charger commands: ids not named by any file; 0x63 is DcCommandSender's EV parameter set. */
    private const val CMD_EV_BIND: Byte = 0x62
    private const val CMD_EV_PARAM_SET: Byte = 0x63
    private const val CMD_EV_485_LIST_GET: Byte = 0x64

    /** AFCI parameters (AfciParmInfo / AfciParmState). */
    private const val CMD_AFCI_PARM_SET: Byte = 0x5E

    /** AFCI self check (AfciParmSelfCheck / AfciParmSelfCheckAck). */
    private const val CMD_AFCI_SELF_CHECK: Byte = 0x5F

    /** AFCI fault erase (AfciParmEraseError / AfciParmEraseErrorAck). */
    private const val CMD_AFCI_ERASE_ERROR: Byte = 0x60

    /** Error code clearing (ErrorCodeErase / ErrorCodeEraseAck): id not named by any file, after the SG-Ready command and 0x63/0x64. */
    private const val CMD_ERROR_CODE_ERASE: Byte = 0x65

    /** Multi-peak scan set (SysMulPeakSet / SysMulPeakSetAck): id not named by any file, the next after error clearing. */
    private const val CMD_SYS_MUL_PEAK_SET: Byte = 0x66

    /** Safety (grid-code) parameters (EmsSafetyParamSet / EmsSafetyParamSetAck). */
    private const val CMD_EMS_SAFETY_PARAM_SET: Byte = 0x61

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

    /**
     * Turns the EMS's SG-Ready heat pump control on with [param], or off; the reply is a
     * JtS1Sys.EmsSgReadySetAck.
     */
    fun setEmsSgReady(
        mac: String?, enable: Boolean,
        param: JtS1Sys.SgReadyParam = JtS1Sys.SgReadyParam.getDefaultInstance(),
        listener: BleCommand.BleCommandListener?
    ) {
        val request = JtS1Sys.EmsSgReadySet.newBuilder().setEmsSgReadyEn(enable).setEmsSgReadyParam(param).build()
        sendFrame(mac, CMD_EMS_SG_READY_SET, request.toByteArray(), listener)
    }

    /** Tells the system at [mac] whether a third-party PCS is connected; the reply is a JtS1Sys.ThirdPcsSetAck. */
    fun setThirdPcs(mac: String?, haveThirdPcs: Boolean, listener: BleCommand.BleCommandListener?) {
        val request = JtS1Sys.ThirdPcsSet.newBuilder().setHaveThirdPcs(haveThirdPcs).build()
        sendFrame(mac, CMD_THIRD_PCS_SET, request.toByteArray(), listener)
    }

    /** Binds or unbinds the ecology device of [bind]; the reply is a JtS1Sys.EmsEcologyDevBindAck. */
    fun sendEmsEcologyDevBind(mac: String?, bind: JtS1Sys.EmsEcologyDevBind, listener: BleCommand.BleCommandListener?) {
        sendFrame(mac, CMD_EMS_ECOLOGY_DEV_BIND, bind.toByteArray(), listener)
    }

    /** Writes the PowerHeat's RTU points of [message]; the reply is a JtS1Heatpump.HPParamSetAck. */
    fun sendCommand(itemBean: BleDeviceItemBean, message: JtS1Heatpump.HPParamSet, listener: BleCommand.BleCommandListener?) {
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, HP_CMD_SET, CMD_HP_PARAM_SET, message.toByteArray(), 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send hp: mac = ${itemBean.bleAddress}, packet = $packet")
        EFBleManager.sendCommand(itemBean.bleAddress, BleCommand(packet, listener))
    }

    /** Sets an ecology device's parameters ([message]); the reply is a JtS1Sys.EmsEcologyDevParamSetAck. */
    fun send(itemBean: BleDeviceItemBean, message: JtS1Sys.EmsEcologyDevParamSet, listener: BleCommand.BleCommandListener?) {
        sendFrame(itemBean.bleAddress, CMD_EMS_ECOLOGY_DEV_PARAM_SET, message.toByteArray(), listener)
    }

    /** Asks for the ecology devices of module address [addr] on the system's bus; the reply is a JtS1EcologyDev.EcologyDevGetAck. */
    fun getEcologyDevices(mac: String?, addr: Int, listener: BleCommand.BleCommandListener?) {
        val request = JtS1EcologyDev.EcologyDevGet.newBuilder().setAddr(addr).build()
        sendEcoDevFrame(mac, CMD_ECODEV_GET, request.toByteArray(), listener)
    }

    /**
     * Binds ([bind] true) or unbinds the ecology device [devSn] at module address [addr]; the reply
     * is a JtS1EcologyDev.EcologyDevBindAck.
     */
    fun sendEcologyDevBind(mac: String?, addr: Int, devSn: String, bind: Boolean, commuteType: Int, listener: BleCommand.BleCommandListener?) {
        val request = JtS1EcologyDev.EcologyDevBind.newBuilder().setAddr(addr).setDevSn(devSn).setBindFlg(bind).setCommuteType(commuteType).build()
        sendEcoDevFrame(mac, CMD_ECODEV_BIND, request.toByteArray(), listener)
    }

    /** Asks for the system's bound ecology devices; the reply is a JtS1EcologyDev.EcologyDevBindListReport. */
    fun getEcologyDevBindList(mac: String?, listener: BleCommand.BleCommandListener?) {
        sendEcoDevFrame(mac, CMD_ECODEV_BIND_LIST_GET, JtS1EcologyDev.EcologyDevBindListReportGet.getDefaultInstance().toByteArray(), listener)
    }

    /** Sets the water tank volume ([volume] L) of the PowerGlow [devSn]; the reply is a JtS1HeatingRod.HeatingRodParamSetAck. */
    fun setHeatingRodWaterTank(mac: String?, devSn: String, volume: Int, listener: BleCommand.BleCommandListener?) {
        val request = JtS1HeatingRod.HeatingRodParamSet.newBuilder().setDevSn(devSn).setWaterTankVolume(volume).build()
        sendEcoDevFrame(mac, CMD_HEATING_ROD_PARAM_SET, request.toByteArray(), listener)
    }

    /** A frame to the EMS in the ecology-device command set. */
    private fun sendEcoDevFrame(mac: String?, cmdId: Byte, payload: ByteArray, listener: BleCommand.BleCommandListener?) {
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, ECODEV_CMD_SET, cmdId, payload, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send ecodev: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, listener))
    }

    /** Sets the AFCI parameters of the system; the reply is an AfciParmState. */
    fun setAfciParmInfo(itemBean: BleDeviceItemBean, info: JtS1Sys.AfciParmInfo, listener: BleCommand.BleCommandListener?) {
        sendFrame(itemBean.bleAddress, CMD_AFCI_PARM_SET, info.toByteArray(), listener)
    }

    /** Starts the system's AFCI self check; the reply is an AfciParmSelfCheckAck. */
    fun startAfciSelfCheck(itemBean: BleDeviceItemBean, listener: BleCommand.BleCommandListener?) {
        sendFrame(itemBean.bleAddress, CMD_AFCI_SELF_CHECK, JtS1Sys.AfciParmSelfCheck.getDefaultInstance().toByteArray(), listener)
    }

    /** Clears the system's AFCI fault; the reply is an AfciParmEraseErrorAck. */
    fun eraseAfciErrorCheck(itemBean: BleDeviceItemBean, listener: BleCommand.BleCommandListener?) {
        sendFrame(itemBean.bleAddress, CMD_AFCI_ERASE_ERROR, JtS1Sys.AfciParmEraseError.getDefaultInstance().toByteArray(), listener)
    }

    /**
     * Sends the safety parameters [message] to the system at [mac]; with [needResponse] the reply
     * is an EmsSafetyParamSetAck.
     */
    fun send(mac: String?, message: JtS1Sys.EmsSafetyParamSet, listener: BleCommand.BleCommandListener?, needResponse: Boolean = true) {
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, EMS_CMD_SET, CMD_EMS_SAFETY_PARAM_SET, message.toByteArray(), 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, listener, needResponse = needResponse))
    }

    /**
     * Hears the acks (EmsSafetyParamSetAck) of a series of safety parameter sets sent with
     * [sendCommand]: each ack with the number of acks of the series so far, or the failure of a
     * set.
     */
    abstract class ReceiverListener {
        abstract fun onFailure(status: Int, packet: Packet?)

        abstract fun onResult(status: Int, packet: Packet?, receiverCount: Int)
    }

    /** Acks of the current safety series, per device address. */
    private val safetyAckCounts = ConcurrentHashMap<String, Int>()

    /**
     * Sends one set of a safety parameter series to the system at [mac]. Sets sent without a
     * [listener] only count their acks; the set with a listener is the series' last: its ack is
     * reported with the series' count (1 for the series, plus one per ack, as the screen waits for
     * its sets + 1, [needReceiverCount]) and ends the series, as does a failed set, so the next
     * save counts afresh.
     */
    fun sendCommand(mac: String?, message: JtS1Sys.EmsSafetyParamSet, listener: ReceiverListener?, needReceiverCount: Int) {
        val key = mac ?: ""
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, EMS_CMD_SET, CMD_EMS_SAFETY_PARAM_SET, message.toByteArray(), 1, 1, 3)
        XlogLogger.debugTagged(TAG, "sendCommand: mac = $mac, need = $needReceiverCount, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, { code, reply ->
            if (code == 0 && reply != null) {
                val count = (safetyAckCounts[key] ?: 1) + 1
                if (listener != null) safetyAckCounts.remove(key) else safetyAckCounts[key] = count
                listener?.onResult(code, reply, count)
            } else {
                safetyAckCounts.remove(key)
                listener?.onFailure(code, reply)
            }
        }, needResponse = true))
    }

    /** Clears the error codes of [request] on the system at [mac]; the reply is an ErrorCodeEraseAck. */
    fun errorCodeErase(mac: String?, request: JtS1Sys.ErrorCodeErase, listener: BleCommand.BleCommandListener?) {
        sendFrame(mac, CMD_ERROR_CODE_ERASE, request.toByteArray(), listener)
    }

    /** Turns the multi-peak scan of the system at [mac] on or off with its interval [time] (minutes); the reply is a SysMulPeakSetAck. */
    fun setSysMulPeak(mac: String?, enabled: Boolean, time: Int, listener: BleCommand.BleCommandListener?) {
        val request = JtS1Sys.SysMulPeakSet.newBuilder().setSysMulPeakSwitch(enabled).setSysMulPeakTime(time).build()
        sendFrame(mac, CMD_SYS_MUL_PEAK_SET, request.toByteArray(), listener)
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

    /**
     * Binds ([bind] true) or unbinds the EV charger [evSn] to the system; the reply is a
     * JtS1Ev.EVChargingBindAck.
     */
    fun sendEvChargingBind(
        itemBean: BleDeviceItemBean, evSn: String, bind: Boolean, commuteType: Int,
        listener: BleCommand.BleCommandListener?
    ) {
        val request = JtS1Ev.EVChargingBind.newBuilder().setEvSn(evSn).setBind(bind).setCommuteType(commuteType).build()
        sendEvFrame(itemBean.bleAddress, CMD_EV_BIND, request.toByteArray(), listener)
    }

    /**
     * Sets the charger's expected energy (kWh) and stop SOC (%); a null SOC is left unchanged. The
     * reply is a JtS1Ev.EVChargingBindAck.
     */
    fun sendEvChargingParam(
        itemBean: BleDeviceItemBean, evSn: String, expectEnergy: Float, stopSoc: Int?,
        listener: BleCommand.BleCommandListener?
    ) {
        val request = JtS1Ev.EVChargingParamSet.newBuilder().setEvSn(evSn).setExpectChargingEnergy(expectEnergy)
        stopSoc?.let { request.setStopChargingSoc(it) }
        sendEvFrame(itemBean.bleAddress, CMD_EV_PARAM_SET, request.build().toByteArray(), listener)
    }

    /** Asks for the chargers on the system's RS-485 bus; the reply is a JtS1Ev.EVChargingListAck. */
    fun sendEv485ChargingList(itemBean: BleDeviceItemBean?, listener: BleCommand.BleCommandListener?) {
        sendEvFrame(itemBean?.bleAddress, CMD_EV_485_LIST_GET, JtS1Ev.EVChargingListGet.getDefaultInstance().toByteArray(), listener)
    }

    /** The system's self test (SysSelfSet / SysSelfSetAck), the command SystemSelfTestViewModel.startSelfTest sends. */
    private const val CMD_SYS_SELF_TEST: Byte = 0x80.toByte()

    /** Enables or disables the system (one byte 1/0): id not named by any file, the next free one of the EMS command set. */
    private const val CMD_SYS_ENABLE_SET: Byte = 0x63

    /** Opens or closes the system's output (one byte 1/0): id not named by any file, the one after CMD_SYS_ENABLE_SET. */
    private const val CMD_SYS_OPEN_SET: Byte = 0x64

    /** The IoT module's network config query (address and command set 0x35, id 0x0D), as NetworkConfigManager.queryNetConfig sends it. */
    private const val IOT_ADDR: Byte = 0x35
    private const val CMD_NET_CONFIG_GET: Byte = 0x0D

    /** Told the system's network config; null when none came back. */
    interface ConfigListener {
        fun onConfig(config: JT303NetConfig?)
    }

    /**
     * Asks the system at [mac] for its network config; the parsed config is cached in
     * JT303DataHelper and handed to [listener]. With [fromCache] a cached config answers at once.
     */
    fun requestNetConfig(mac: String?, fromCache: Boolean, listener: ConfigListener) {
        val cached = JT303DataHelper.getNetConfig()
        if (fromCache && cached != null) {
            listener.onConfig(cached)
            return
        }
        val packet = EcoPacket(APP_ADDR, IOT_ADDR, IOT_ADDR, CMD_NET_CONFIG_GET, byteArrayOf(0), 1, 1, 3)
        XlogLogger.debugTagged(TAG, "requestNetConfig: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                parseNetConfig(packet, listener)
            }
        }, tryCount = 2, responseTimeout = 15_000, needResponse = true))
    }

    /** Parses a network config reply (or a pushed one) into [listener]; null when there is none or it is malformed. */
    fun parseNetConfig(packet: Packet?, listener: ConfigListener) {
        val config = JT303NetConfig.parse(packet?.payload)
        XlogLogger.debugTagged(TAG, "parseNetConfig: config = $config")
        if (config != null) JT303DataHelper.updateNetConfig(config)
        listener.onConfig(config)
    }

    /** Starts ([testStatus] 1) or stops the system self test of [testType]; the reply is a SysSelfSetAck. */
    fun startSelfTestCommand(itemBean: BleDeviceItemBean, testStatus: Int, testType: Int, listener: BleCommand.BleCommandListener?) {
        val request = JtS1Sys.SysSelfSet.newBuilder().setSelfTestCmd(testStatus).setSelfTestType(testType).build()
        sendFrame(itemBean.bleAddress, CMD_SYS_SELF_TEST, request.toByteArray(), listener)
    }

    /** Enables ([enable] true) or disables the system at [mac]. */
    fun sendEnableCommand(mac: String?, enable: Boolean) {
        sendFrame(mac, CMD_SYS_ENABLE_SET, byteArrayOf(if (enable) 1 else 0), null)
    }

    /** Opens ([open] true) or closes the system's output at [mac]. */
    fun sendOpenCommand(mac: String?, open: Boolean) {
        sendFrame(mac, CMD_SYS_OPEN_SET, byteArrayOf(if (open) 1 else 0), null)
    }

    /** A frame to the EMS for its EV charger module (command set 209, as DcCommandSender's EV settings). */
    private fun sendEvFrame(mac: String?, cmdId: Byte, payload: ByteArray, listener: BleCommand.BleCommandListener?) {
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, EV_CMD_SET, cmdId, payload, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send ev: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, listener))
    }

    private fun sendFrame(mac: String?, cmdId: Byte, payload: ByteArray, listener: BleCommand.BleCommandListener?) {
        val packet = EcoPacket(APP_ADDR, EMS_ADDR, EMS_CMD_SET, cmdId, payload, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, listener))
    }
}
