package com.galrador.common.helper

import app.ble.MqttProtocol
import app.util.XlogLogger
import ble.DataCallback
import app.dc.DeviceStatusStore
import com.galrador.common.proto.JtS1Ev
import com.galrador.common.proto.JtS1Heatpump
import com.galrador.common.utils.ErrorCodeUtil
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.s1installer.proto.dc303.Dc303Sys
import com.galrador.upgrade.utils.ModuleInfoMergeUtils
import com.google.protobuf.InvalidProtocolBufferException
import eco.packet.EcoPacket
import unnamed.JtS1Sys

/**
 * Hands the JT303 system's packets, however they arrived (BLE, the device's access point, or the
 * cloud's get/set replies), to the data the installer's screens read: the EMS's reports are parsed
 * and stored in [JT303DataHelper], which tells its listeners (the EMS's firmware version also in
 * DeviceStatusStore, which the DC pages read). The DC303 system's EMS, at the same address, sends
 * its own reports too; they are stored in DeviceStatusStore. A report that can't be read asks the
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

    /** The system's module list (IotComm.ModuleClusterInfo, may come in pages): id not named by any file, the next after those above. */
    const val CMD_MODULE_INFO = 0x05

    /** The EMS's error report (JtS1Sys.ErrorCode): id not named by any file, the next after the module list. */
    const val CMD_ERROR_CODE = 0x06

    /** The heat pump's UI report (JtS1Heatpump.HPUIReport): id not named by any file, the next after the error report. */
    const val CMD_HP_UI_REPORT = 0x07

    /** An EV charger's charging parameter report, the id DcCommandSender.reportEvChargingParam gives it. */
    const val CMD_EV_CHARGING_PARAM_REPORT = 0x08

    // The DC303 EMS's reports (Dc303Sys), held by DeviceStatusStore: no file names their ids either,
    // they take the next after those above.

    /** The DC303's power flows (EnergyStreamItem), sent once DcCommandSender.setEnergyStreamSwitch turns them on: id not named by any file. */
    const val CMD_DC_ENERGY_STREAM = 0x09

    /** The DC303 EMS's heartbeat (EMSHeartbeatReport): id not named by any file. */
    const val CMD_DC_EMS_HEARTBEAT = 0x0A

    /** The DC303's DC/DC converter report (DcChangeReport): id not named by any file. */
    const val CMD_DC_CHANGE_REPORT = 0x0B

    /** The DC303's battery report to the cloud (CloudBmsInfoReport): id not named by any file. */
    const val CMD_DC_CLOUD_BMS_INFO = 0x0C

    /** One DC303 battery pack's heartbeat (BpHeartbeatReport): id not named by any file. */
    const val CMD_DC_BP_HEARTBEAT = 0x0D

    /** The DC303 battery packs' state (BpStatusReport): id not named by any file. */
    const val CMD_DC_BP_STATUS = 0x0E

    /** The eco devices bound to the DC303's EMS (DevBindListReport): id not named by any file. */
    const val CMD_DC_DEV_BIND_LIST = 0x0F

    /** The DC303's error report (DeviceErrorReport): id not named by any file. */
    const val CMD_DC_DEVICE_ERROR = 0x10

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
                CMD_MODULE_INFO -> updateModules(IotComm.ModuleClusterInfo.parseFrom(payload))
                CMD_ERROR_CODE -> updateErrors(JtS1Sys.ErrorCode.parseFrom(payload))
                CMD_HP_UI_REPORT -> JT303DataHelper.updateHpUiReport(JtS1Heatpump.HPUIReport.parseFrom(payload))
                CMD_EV_CHARGING_PARAM_REPORT -> JT303DataHelper.updateEvChargingParamReport(JtS1Ev.EVChargingParamReport.parseFrom(payload))
                CMD_DC_ENERGY_STREAM -> DeviceStatusStore.updateEnergyStreamItem(Dc303Sys.EnergyStreamItem.parseFrom(payload))
                CMD_DC_EMS_HEARTBEAT -> DeviceStatusStore.updateEmsHeartbeatReport(Dc303Sys.EMSHeartbeatReport.parseFrom(payload))
                CMD_DC_CHANGE_REPORT -> DeviceStatusStore.updateDcChangeReport(Dc303Sys.DcChangeReport.parseFrom(payload))
                CMD_DC_CLOUD_BMS_INFO -> DeviceStatusStore.updateCloudBmsInfoReport(Dc303Sys.CloudBmsInfoReport.parseFrom(payload))
                CMD_DC_BP_HEARTBEAT -> DeviceStatusStore.updateBpHeartbeatReport(Dc303Sys.BpHeartbeatReport.parseFrom(payload))
                CMD_DC_BP_STATUS -> DeviceStatusStore.updateBpStatusReport(Dc303Sys.BpStatusReport.parseFrom(payload))
                CMD_DC_DEV_BIND_LIST -> DeviceStatusStore.updateDevBindListReport(Dc303Sys.DevBindListReport.parseFrom(payload))
                CMD_DC_DEVICE_ERROR -> DeviceStatusStore.updateDeviceErrorReport(Dc303Sys.DeviceErrorReport.parseFrom(payload))
            }
        } catch (e: InvalidProtocolBufferException) {
            XlogLogger.errorTagged(TAG, "sendPacket: unreadable report $cmdId: ${e.message}")
            callback?.refresh()
        }
    }

    /** A whole module list (its pages merged) is stored, and the EMS module's firmware version with it. */
    private fun updateModules(page: IotComm.ModuleClusterInfo) {
        val (complete, modules) = ModuleInfoMergeUtils.mergeModuleInfoByPage(page)
        if (!complete) {
            return
        }
        modules.modulesList.firstOrNull { it.addr == EMS_ADDR }?.let {
            JT303DataHelper.updateVersion(it.appVer)
            DeviceStatusStore.updateEmsVersion(it.appVer)
        }
        JT303DataHelper.updateModulesData(modules)
    }

    /** The EMS's error codes, named from the error table of the EMS module's product (type and detail). */
    private fun updateErrors(report: JtS1Sys.ErrorCode) {
        val ems = JT303DataHelper.getModuleList().firstOrNull { it.addr == EMS_ADDR }
        val list = ErrorCodeUtil.buildErrorList(report.errCodeList.toIntArray(), ems?.productType ?: 0, ems?.productDetail ?: 0)
        JT303DataHelper.updateErrorList(list, EMS_ADDR)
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
