/*
 * Sends protobuf-encoded commands to a DC device and turns its replies into results for callers.
 * Each public method builds a request message and passes its bytes to sendTask, along with source
 * and destination modules and a command number. sendTask picks MQTT or BLE from the stored
 * addresses. Replies come back through the BleCommandListener classes, which parse the payload
 * into an ack and report through ResultCallback. setDeviceAddresses must run before any send,
 * because both connection checks read the addresses it stores. The MPPT range reply is also cached
 * per device serial and account, so it can stand in when a later query fails.
 */
package com.galrador.s1installer.utils

import com.galrador.common.databus.DataBusManager
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.proto.JtS1Ev
import com.galrador.common.utils.UserPrefs
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.proto.dc303.Dc303Sys.AppQueryUpgradeBeAllowed
import com.galrador.s1installer.proto.dc303.Dc303Sys.AppQueryUpgradeBeAllowedAck
import com.galrador.s1installer.proto.dc303.Dc303Sys.DCDCSetConfigAck
import com.galrador.s1installer.proto.dc303.Dc303Sys.DebugControl
import com.galrador.s1installer.proto.dc303.Dc303Sys.DebugControlAck
import com.galrador.s1installer.proto.dc303.Dc303Sys.DebugStateSync
import com.galrador.s1installer.proto.dc303.Dc303Sys.DebugStateSyncAck
import com.galrador.s1installer.proto.dc303.Dc303Sys.EMSGetConfigAck
import com.galrador.s1installer.proto.dc303.Dc303Sys.EMSGetConfigCmd
import com.galrador.s1installer.proto.dc303.Dc303Sys.EMSSetConfigCmd
import com.galrador.s1installer.proto.dc303.Dc303Sys.EcologyDevBind
import com.galrador.s1installer.proto.dc303.Dc303Sys.EcologyDevBindListReport
import com.galrador.s1installer.proto.dc303.Dc303Sys.EcologyDevGet
import com.galrador.s1installer.proto.dc303.Dc303Sys.EnergyStreamSwitch
import app.ble.callback.BleCommand
import app.device.DeviceContext
import app.ble.packet.Packet
import eco.packet.EcoPacket
import ble.ResultCallback
import unnamed.Dc303Ev.EVChargingParamSet
import app.util.MmkvStore
import app.util.XlogLogger

object DcCommandSender {
    const val TAG = "DcData"

    /**
     * These values choose which group of fields getDcEmsConfig asks for and setDcEmsConfig writes;
     * any other value falls through to the normal MPPT and inverter group.
     */
    const val EMS_CONFIG_NORMAL = 0
    const val EMS_CONFIG_PV_CONFIG = 1
    const val EMS_CONFIG_ADVANCED_CONFIG = 2

    /**
     * Both stay null until setDeviceAddresses runs; every routing decision in sendTask and every
     * BLE send reads them.
     */
    private var bleAddress: String? = null
    private var mqttDeviceAddress: String? = null

    /**
     * Replaces both addresses together, so a caller that knows only one route must still pass the
     * other one, as null or as its current value.
     */
    fun setDeviceAddresses(bleAddr: String?, mqttAddr: String?) {
        bleAddress = bleAddr
        mqttDeviceAddress = mqttAddr
    }

    /**
     * 设备是否 BLE 连接
     */
    private fun isBleConnected() = EFBleManager.isConnected(bleAddress)

    /**
     * 设备是否 MQTT 连接
     */
    private fun isMqttConnected() = MultiConnectManager.isSnConnected(mqttDeviceAddress)

    /**
     * mqttFirst 时优先通过 MQTT 发送，否则优先通过 BLE 发送；都未连接时回调失败
     */
    private fun sendTask(
        moduleSrc: Byte,
        moduleDst: Byte,
        cmd: Int,
        data: ByteArray,
        listener: BleCommand.BleCommandListener? = null,
        timeOutMs: Long = 10000L,
        tryCount: Int = 2,
        mqttFirst: Boolean = false,
    ) {
        // Route order, for example: with mqttFirst false and both links up, BLE is used; with
        // mqttFirst true, MQTT down and BLE up, BLE is still used; with neither up, nothing is
        // sent.
        if (mqttFirst && isMqttConnected()) {
            sendMqtt(moduleSrc, moduleDst, cmd, data, listener, timeOutMs, tryCount)
        } else if (isBleConnected()) {
            sendBle(moduleSrc, moduleDst, cmd, data, listener, timeOutMs, tryCount)
        } else if (isMqttConnected()) {
            sendMqtt(moduleSrc, moduleDst, cmd, data, listener, timeOutMs, tryCount)
        } else {
            // The failure is reported at once on the calling thread with code -1 and a null
            // packet; fire-and-forget callers pass no listener, so only the log records it.
            listener?.onResult(-1, null)
            XlogLogger.errorTagged(TAG, "sendTask: 设备未连接")
        }
    }


    /**
     * 通过 BLE 向设备发送数据
     */
    private fun sendBle(
        moduleSrc: Byte,
        moduleDst: Byte,
        cmd: Int,
        data: ByteArray,
        listener: BleCommand.BleCommandListener? = null,
        timeOutMs: Long = 3000L,
        tryCount: Int = 2,
    ) {
        // cmd is narrowed to a byte, so command numbers above 127 wrap around: for example, 209
        // becomes -47 and 129 becomes -127.
        val pack = EcoPacket(33, moduleSrc, moduleDst, cmd.toByte(), data, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send data: deviceMac: $bleAddress, pack = $pack")
        val command = BleCommand(pack, listener, tryCount, timeOutMs)
        EFBleManager.sendCommand(bleAddress, command)
    }

    private fun sendMqtt(
        moduleSrc: Byte,
        moduleDst: Byte,
        cmd: Int,
        data: ByteArray,
        listener: BleCommand.BleCommandListener? = null,
        timeOutMs: Long = 10000L,
        tryCount: Int = 2,
    ) {
        // Builds the same packet as sendBle and differs only in handing the command to
        // DataBusManager; the MQTT address is used here only in the log line.
        val pack = EcoPacket(33, moduleSrc, moduleDst, cmd.toByte(), data, 1, 1, 3)
        XlogLogger.debugTagged(TAG, "send data: with mqtt: $mqttDeviceAddress, pack = $pack")
        val command = BleCommand(pack, listener, tryCount, timeOutMs)
        DataBusManager.send(command)
    }


    /**
     * 读取 DC 设备参数配置
     */
    fun getDcEmsConfig(callback: ResultCallback<DcEMSSettingBean>, configType: Int = EMS_CONFIG_NORMAL) {
        // The request carries only "has" flags telling the device which fields to return, and
        // configType decides which flags are set.
        val requestBuilder = EMSGetConfigCmd.newBuilder()
        val request = when (configType) {
            EMS_CONFIG_PV_CONFIG -> requestBuilder
                .setHasPvWiringType(true)
                .setHasInvWiringType(true)
                .setHasIsPvToInvDirectly(true)
                .build()

            EMS_CONFIG_ADVANCED_CONFIG -> requestBuilder
                .setHasAutoDetectStartChargePowerEn(true)
                .setHasManualSetStartChargePower(true)
                .setHasStartDischargePower(true)
                .build()

            else -> requestBuilder
                .setHasMpptVoltMin(true)
                .setHasMpptVoltMax(true)
                .setHasInvBrand(true)
                .setHasMpptRatePower(true)
                .setHasMpptWithstandVoltage(true)
                .build()
        }
        val listener = EmsConfigCallback(callback)
        // Uses one try with a 5-second timeout and the default route order, so BLE is tried before
        // MQTT.
        sendTask(96, 96, 107, request.toByteArray(), listener, 5000, 1)
    }

    private class EmsConfigCallback(val callback: ResultCallback<DcEMSSettingBean>) : BleCommand.BleCommandListener {
        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "getDcEMSConfig: $rspCode, $packet")
            // A transport failure passes the transport's own code, for example -1 from sendTask
            // when nothing is connected.
            if (rspCode != 0) {
                callback.onFailure(rspCode, "transfer failed")
                return
            }

            val res = packet?.payload
            if (res != null) {
                val ack = EMSGetConfigAck.parseFrom(res)
                callback.onSuccess(parseEmsConfig(ack))
            } else callback.onFailure(rspCode, "pay load is empty")
        }
    }

    /**
     * 把设备回复中存在的字段转换为配置对象
     */
    private fun parseEmsConfig(ack: EMSGetConfigAck): DcEMSSettingBean {
        // Fields missing from the ack keep the bean's defaults, so a PV_CONFIG reply leaves the
        // MPPT fields of the returned bean untouched.
        val bean = DcEMSSettingBean()
        if (ack.hasMpptVoltMin()) bean.mpptMin = ack.mpptVoltMin
        if (ack.hasMpptVoltMax()) bean.mpptMax = ack.mpptVoltMax
        if (ack.hasMpptWithstandVoltage()) bean.mpptWithStand = ack.mpptWithstandVoltage
        if (ack.hasMpptRatePower()) bean.mpptRatePower = ack.mpptRatePower
        // Wiring types are read through the raw enum number accessors, so a number the local enum
        // does not define is still passed through.
        if (ack.hasPvWiringType()) bean.pvWiringType = ack.pvWiringTypeValue
        if (ack.hasInvWiringType()) bean.invWiringType = ack.invWiringTypeValue
        if (ack.hasIsPvToInvDirectly()) bean.isPvToInvDirectly = ack.isPvToInvDirectly
        if (ack.hasInvBrand()) bean.brandCode = ack.invBrand
        if (ack.hasAutoDetectStartChargePowerEn()) bean.autoDetectStartChargePowerEn = ack.autoDetectStartChargePowerEn
        if (ack.hasManualSetStartChargePower()) bean.manualSetStartChargePower = ack.manualSetStartChargePower
        if (ack.hasStartDischargePower()) bean.startDischargePower = ack.startDischargePower
        return bean
    }


    /**
     * 设置 DC 设备参数配置
     */
    fun setDcEmsConfig(config: DcEMSSettingBean, configType: Int = EMS_CONFIG_NORMAL, callback: ResultCallback<Boolean>) {
        val requestBuilder = EMSSetConfigCmd.newBuilder()
        val request = when (configType) {
            EMS_CONFIG_PV_CONFIG -> requestBuilder
                .setPvWiringType(config.getPvWiringType())
                .setInvWiringType(config.getInvWiringType())
                .setIsPvToInvDirectly(config.isPvToInvDirectly ?: false)
                .build()

            EMS_CONFIG_ADVANCED_CONFIG -> requestBuilder
                .setAutoDetectStartChargePowerEn(config.autoDetectStartChargePowerEn ?: false)
                .setManualSetStartChargePower(config.manualSetStartChargePower ?: 0f)
                .setStartDischargePower(config.startDischargePower ?: 0f)
                .build()

            else -> requestBuilder
                .setMpptVoltMin(config.mpptMin)
                .setMpptVoltMax(config.mpptMax)
                .setMpptRatePower(config.mpptRatePower)
                .setInvBrand(config.brandCode)
                .setMpptWithstandVoltage(config.mpptWithStand)
                .setAppConfigFinish(1)
                .build()
        }
        XlogLogger.debugTagged(TAG, "setDcEMSConfig: $request")
        val listener = SetEmsConfigCallback(callback)
        // Uses the sendTask defaults: a 10-second timeout, 2 tries and BLE first.
        sendTask(96, 96, 106, request.toByteArray(), listener)
    }

    private class SetEmsConfigCallback(private val callback: ResultCallback<Boolean>) :
        BleCommand.BleCommandListener {
        /**
         * rspCode is only logged here; the result depends on the payload and ack.result, with 1
         * meaning the device rejected the change and 256 meaning there was no payload.
         */
        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "setDcEMSConfig: $rspCode, $packet")
            val res = packet?.payload
            if (res != null) {
                val ack = DCDCSetConfigAck.parseFrom(res)
                if (ack.result == 0) {
                    callback.onSuccess(true)
                } else callback.onFailure(1, "set failed ${ack.result}")
            } else callback.onFailure(256, "repose is empty")
        }
    }


    /**
     * 查询生态设备
     */
    fun queryEcoDevice(productDetail: Int, listener: BleCommand.BleCommandListener?) {
        val request = EcologyDevGet.newBuilder().setProductDetail(productDetail).build()
        XlogLogger.debugTagged(TAG, "checkEcoDeviceLinkData: $productDetail")
        // Uses zero tries, a 5-second timeout and prefers MQTT when it is connected.
        sendTask(96, 96, 129, request.toByteArray(), listener, 5000, 0, true)
    }

    fun bindEcoDevice(
        productDetail: Int,
        devSn: String,
        isBind: Boolean,
        mode: Int? = null,
        listener: BleCommand.BleCommandListener?,
    ) {
        val requestBuilder = EcologyDevBind.newBuilder()
            .setProductDetail(productDetail)
            .setDevSn(devSn)
            .setBindFlg(isBind)
        // The commute type is set only when a mode is given; otherwise the field is left unset in
        // the message.
        mode?.let { requestBuilder.setCommuteType(mode) }
        val request = requestBuilder.build()

        sendTask(96, 96, 130, request.toByteArray(), listener, mqttFirst = true)
    }

    fun reportEcoDevBindList(data: EcologyDevBindListReport) {
        // Sent only over BLE and with no listener, so when BLE is down the report is dropped even
        // if MQTT is connected.
        if (isBleConnected()) sendBle(96, 96, 137, data.toByteArray())
    }


    /**
     * Writes only the two MPPT limits with the same command as setDcEmsConfig, without
     * appConfigFinish; the local cache is not updated here.
     */
    fun setMpptRangeV(value: Pair<Float, Float>, callback: ResultCallback<Boolean>) {
        val request = EMSSetConfigCmd.newBuilder()
            .setMpptVoltMin(value.first)
            .setMpptVoltMax(value.second)
            .build()
        val listener = SetMpptRangeCallback(callback)
        sendTask(96, 96, 106, request.toByteArray(), listener)
    }

    private class SetMpptRangeCallback(
        private val callback: ResultCallback<Boolean>,
    ) : BleCommand.BleCommandListener {
        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "setMpptRangeV: $rspCode, $packet")
            val res = packet?.payload
            if (res != null) {
                val ack = DCDCSetConfigAck.parseFrom(res)
                if (ack.result == 0) {
                    callback.onSuccess(true)
                } else callback.onFailure(rspCode, "set failed ${ack.result}")
            } else callback.onFailure(256, "repose is empty")
        }
    }

    fun getMpptRangeV(callback: ResultCallback<Pair<*, *>>) {
        val request = EMSGetConfigCmd.newBuilder().setHasMpptVoltMin(true).setHasMpptVoltMax(true).build()
        val listener = MpptRangeCallback(callback)
        // Uses the default timeout, tries and route; the reply is cached by MpptRangeCallback.
        sendTask(96, 96, 107, request.toByteArray(), listener)
    }

    /**
     * The key joins a literal "$", the serial and the account; for example, serial "A1" and
     * account "u" give "Mppt_Key$A1_u", so each device and account pair keeps its own range.
     */
    private fun buildMpptKey(sn: String?) = "Mppt_Key$${sn}_${UserPrefs.account}"

    /**
     * Reads the cached "min,max" string; for example, "120.0,600.0" gives 120f to 600f, while an
     * empty value or one without a comma gives 150f to 800f.
     */
    fun loadMpptRange(): Pair<Float, Float> {
        val key = buildMpptKey(DeviceContext.getInstance().sn)
        val value = MmkvStore.getInstance().getStringOrDefault(key, "")!!
        if (value.isNotEmpty()) {
            val range = value.split(",")
            if (range.size > 1) return range[0].toFloatValue() to range[1].toFloatValue()
        }
        return 150f to 800f
    }

    fun saveMpptRange(data: Pair<Float, Float>) {
        // Writes the range in the form loadMpptRange splits; for example, 150f to 800f is stored
        // as "150.0,800.0" under the current device and account key.
        MmkvStore.getInstance().putValue(buildMpptKey(DeviceContext.getInstance().sn), "${data.first},${data.second}")
    }

    private class MpptRangeCallback(
        private val callback: ResultCallback<Pair<*, *>>,
    ) : BleCommand.BleCommandListener {
        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "getMpptRangeV: $rspCode, $packet")
            // A failed transfer or missing payload never reaches onFailure. The caller gets success
            // with the cached range, or 150 to 800 if nothing is cached.
            val res = if (rspCode == 0) packet?.payload else null
            if (res != null) {
                val ack = EMSGetConfigAck.parseFrom(res)
                // The reply is cached before it is returned, so a later failed query for the same
                // device and account returns these values instead of 150 to 800.
                saveMpptRange(ack.mpptVoltMin to ack.mpptVoltMax)
                callback.onSuccess(ack.mpptVoltMin to ack.mpptVoltMax)
            } else callback.onSuccess(loadMpptRange())
        }
    }


    /**
     * 上报 EV 充电参数
     */
    fun reportEvChargingParam(data: JtS1Ev.EVChargingParamReport) {
        // Sent only over BLE without a listener; when BLE is down, nothing is sent and nothing is
        // logged.
        if (isBleConnected()) sendBle(96, 96, 8, data.toByteArray())
    }

    /**
     * 修改配置
     */
    fun setEvChargerParam(callback: BleCommand.BleCommandListener?, sn: String, chgEnergy: Float? = null, chgSoc: Int? = null, plugAndPlay: Int? = null, workMode: Int? = null) {
        // The serial is always set, and each optional argument is written only when it is
        // non-null, so a call can change one parameter and leave the rest unset in the message.
        val requestBuilder = EVChargingParamSet.newBuilder().setEvSn(sn)
        chgEnergy?.let { requestBuilder.setExpectChargingEnergy(it) }
        chgSoc?.let { requestBuilder.setStopChargingSoc(it) }
        plugAndPlay?.let { requestBuilder.setEvPlugAndPlay(it) }
        workMode?.let { requestBuilder.setWorkMode(it) }
        val request = requestBuilder.build()
        XlogLogger.debugTagged(TAG, "setChargerParam: setChargerParam:$request")
        // Addressed to a different destination module than the 96 to 96 commands, with the
        // sendTask defaults and the caller's own listener handling the reply.
        sendTask(96, -47, 99, request.toByteArray(), callback)
    }


    /**
     * 获取设备模块信息
     */
    fun getDeviceModuleInfo(listener: BleCommand.BleCommandListener?) {
        // Sends an empty payload between module 53 on both ends; parsing the reply is left
        // entirely to the listener.
        sendTask(53, 53, 113, byteArrayOf(), listener)
    }


    /**
     * 开启或关闭能量流信息推送
     */
    fun setEnergyStreamSwitch(isOpen: Boolean, immediatelyPush: Boolean = false) {
        // needPushImmediately is set only when immediatelyPush is true; otherwise the field stays
        // unset.
        val packet = if (immediatelyPush) EnergyStreamSwitch.newBuilder()
            .setEmsOpenEnergyStream(isOpen).setNeedPushImmediately(true).build()
        else EnergyStreamSwitch.newBuilder()
            .setEmsOpenEnergyStream(isOpen).build()
        // No listener is passed, so the reply is ignored, and an unconnected device shows up only
        // in the log.
        sendTask(96, 96, 97, packet.toByteArray())
    }

    /**
     * 获取调试状态
     */
    fun getDebugState(callback: ResultCallback<DebugStateSyncAck>) {
        val req = DebugStateSync.newBuilder().build()
        sendTask(96, 96, 209, req.toByteArray(), DebugStateCallback(callback))
    }

    private class DebugStateCallback(
        private val callback: ResultCallback<DebugStateSyncAck>,
    ) : BleCommand.BleCommandListener {

        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "getDebugState: $rspCode, $packet")
            // rspCode is not checked, so any non-null payload is parsed as a DebugStateSyncAck,
            // and every other outcome becomes failure 256.
            val res = packet?.payload
            if (res != null) {
                callback.onSuccess(DebugStateSyncAck.parseFrom(res))
            } else callback.onFailure(256, "repose is empty")
        }
    }


    /**
     * 设置调试信息开关
     * @param isDebug true 开启调试信息，false 关闭调试信息
     */
    fun setDebugControl(isDebug: Boolean, callback: ResultCallback<Boolean>) {
        // The boolean is sent as 1 for on and 0 for off.
        val requestBuilder = DebugControl.newBuilder().setDebugCtrlSet(if (isDebug) 1 else 0)
        val request = requestBuilder.build()
        sendTask(96, 96, 208, request.toByteArray(), DebugControlCallback(callback, isDebug))
    }

    private class DebugControlCallback(
        private val callback: ResultCallback<Boolean>,
        private val isDebug: Boolean,
    ) : BleCommand.BleCommandListener {
        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "sendDebugControl: $rspCode, $packet")
            val res = packet?.payload
            if (res != null) {
                val ack = DebugControlAck.parseFrom(res)
                if (ack.result == 0) {
                    // Success returns the requested state from the call, not a value read back
                    // from the ack.
                    callback.onSuccess(isDebug)
                } else callback.onFailure(rspCode, "set failed ${ack.result}")
            } else callback.onFailure(256, "repose is empty")
        }
    }


    // ================= 主动查询 DC 设备升级状态 start =======================
    /**
     * 获取升级状态
     * @param callback 回复 [AppQueryUpgradeBeAllowedAck]
     */
    fun queryUpgradeStatus(callback: ResultCallback<AppQueryUpgradeBeAllowedAck>) {
        val req = AppQueryUpgradeBeAllowed.newBuilder().build()
        // The timeout is 1500 ms when BLE is up, since sendTask then picks BLE, and 2500 ms when
        // the command can only go over MQTT, with 2 tries either way.
        sendTask(96, 96, 210, req.toByteArray(), UpgradeStatusCallback(callback), if (isBleConnected()) 1500L else 2500L, 2)
    }

    private class UpgradeStatusCallback(
        private val callback: ResultCallback<AppQueryUpgradeBeAllowedAck>,
    ) : BleCommand.BleCommandListener {
        override fun onResult(rspCode: Int, packet: Packet?) {
            XlogLogger.debugTagged(TAG, "getUpgradeStatus: $rspCode, $packet")
            val payload = packet?.payload
            // This callback checks both rspCode and the payload, and it reports every failure,
            // transport or empty reply, as 256.
            if (rspCode == 0 && payload != null) {
                val res = AppQueryUpgradeBeAllowedAck.parseFrom(payload)
                callback.onSuccess(res)
            } else callback.onFailure(256, "repose is empty")
        }
    }
    // ================= 主动查询 DC 设备升级状态 end  =======================
}
