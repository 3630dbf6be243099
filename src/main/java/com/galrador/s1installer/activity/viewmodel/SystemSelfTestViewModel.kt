/*
 * Runs a system self-test over BLE and fetches a device's network config, reporting both through
 * LiveData. fetchNetConfig posts the config it receives. runSelfTest sends the self-test command
 * with one shared listener. That listener parses each ack, keys it by the device name found from
 * the packet's destination address, and posts a snapshot of all acks collected so far.
 * startSelfTest sends a separate packet whose reply goes to selfTestChangeLiveData. selfTestAckMap
 * is not cleared anywhere in this class, so acks from earlier runs stay in later snapshots.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import annotation.SelfTestState
import app.ble.callback.BleCommand
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.pro.JT303NetConfig
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import app.device.DeviceNameHelper
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import app.command.CommandSender
import eco.packet.EcoPacket
import app.ble.packet.Packet
import unnamed.JtS1Sys
import app.util.XlogLogger

class SystemSelfTestViewModel(application: Application) : BaseLifeViewModel(application) {
    private val TAG = SystemSelfTestViewModel::class.java.simpleName

    //系统自检
    @SelfTestState
    var curSysCheckState = 0  // 当前系统自检状态

    /**
     * Receives either a snapshot of selfTestAckMap or null; null means no device was given or an
     * ack arrived without a packet.
     */
    val startSystemSelfTestLiveData = MutableLiveData<HashMap<String, JtS1Sys.SysSelfSetAck>>()
    /**
     * Guarded by synchronized in the listener, since acks may arrive off the main thread; a later
     * ack for the same name replaces the earlier entry.
     */
    val selfTestAckMap = hashMapOf<String, JtS1Sys.SysSelfSetAck>()

    val getNetConfigInfoLiveData = MutableLiveData<JT303NetConfig?>()
    fun fetchNetConfig(bleDeviceItemBean: BleDeviceItemBean?) {
        if (bleDeviceItemBean == null) {
            getNetConfigInfoLiveData.postValue(null)
            return
        }
        CommandSender.requestNetConfig(bleDeviceItemBean.bleAddress, false, object : CommandSender.ConfigListener {
            override fun onConfig(config: JT303NetConfig?) {
                // Both branches post the value as received, so observers get null whenever no
                // config was returned.
                if (config != null) {
                    getNetConfigInfoLiveData.postValue(config)
                } else {
                    getNetConfigInfoLiveData.postValue(null)
                }
            }
        })
    }

    /**
     * 开始系统自检结果监听
     */
    private val selfTestResultListener =
        object : BleCommand.BleCommandListener {
            var fallbackKey: String? = null
            override fun onResult(result: Int, ackPacket: Packet?) {
                XlogLogger.debugTagged(TAG, "onResult: code = $result packet = $ackPacket")
                postIdle()
                if (ackPacket != null) {
                    val packetResult = JtS1Sys.SysSelfSetAck.parseFrom(ackPacket.data)
                    // Masking turns the signed destination byte into the range 0..255, e.g. -96
                    // becomes 160, before the name lookup.
                    val dAddress = (ackPacket as EcoPacket).dDst.toInt() and 0xff
                    XlogLogger.debugTagged(
                        TAG,
                        "onResult: dAddr = $dAddress sysSelfSetAck = $packetResult"
                    )
                    // Devices whose address maps to no name all fall back to the same key, so
                    // their results overwrite one another in the map.
                    val deviceName =
                        DeviceNameHelper.getDeviceName(dAddress) ?: fallbackKey ?: ""
                    // A copy of the map is posted each time, so observers see results from every
                    // device answered so far.
                    synchronized(selfTestAckMap) {
                        selfTestAckMap[deviceName] = packetResult
                        startSystemSelfTestLiveData.postValue(HashMap(selfTestAckMap))
                    }
                } else {
                    // A missing ack packet posts null, which replaces the snapshot that observers
                    // last saw.
                    startSystemSelfTestLiveData.postValue(null)
                }
            }
        }

    val selfTestChangeLiveData = MutableLiveData<EcoPacket>()

    fun startSelfTest(systemDeviceBean: SystemDeviceBean?) {
        // A null bean sends nothing and posts nothing, so selfTestChangeLiveData keeps its old
        // value.
        systemDeviceBean?.let {
            // 发送系统自检请求，回包投递到 selfTestChangeLiveData
            MultiConnectManager.sendPacket(
                it.bleDeviceItemBean,
                selfTestChangeLiveData,
                EcoPacket(33, 96, 96, -128)
            )
        }
    }

    /**
     * 是否有设备正在进行系统自检
     */
    fun isSelfTesting(): Boolean = curSysCheckState == 1 || curSysCheckState == 2

    /**
     * 下发系统自检指令
     */
    fun runSelfTest(bleDeviceItemBean: BleDeviceItemBean?, testStatus: Int = 1) {
        // Posting null lets observers treat a missing device as a failed start.
        if (bleDeviceItemBean == null) {
            startSystemSelfTestLiveData.postValue(null)
            return
        }
        // The ack comes back through selfTestResultListener; testStatus defaults to 1.
        CommandSender.startSelfTestCommand(bleDeviceItemBean, testStatus, 0, selfTestResultListener)
    }

}
