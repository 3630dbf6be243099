/*
 * Keeps two channels' protection values and switch frequencies, plus an enable flag, and sends
 * three device commands over Bluetooth. loadAfciParams copies values from the report held by
 * JT303DataHelper. Call it before createModifyParamItems, or the list shows the built-in defaults.
 * The three command methods follow one pattern. With no device, they post PARAMS_ERROR at once.
 * Otherwise they show loading, send the command, end loading in the callback and post a single
 * outcome to their own LiveData.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.ble.callback.BleCommand
import app.command.CommandSender
import app.util.XlogLogger

import com.galrador.base.BaseLifeViewModel
import com.galrador.common.helper.JT303DataHelper
import com.galrador.commonwidget.bean.ModifyParamItem
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean

import app.ble.packet.Packet

import unnamed.JtS1Sys

class DeviceAfciSettingViewModel(application: Application) : BaseLifeViewModel(application) {
    private val TAG = DeviceAfciSettingViewModel::class.java.simpleName

    /**
     * Posted to a command's LiveData in place of any device reply when that command gets a null
     * device; nothing is sent in that case.
     */
    val PARAMS_ERROR = -10

    /**
     * These defaults stay until loadAfciParams finds the matching field present in the report.
     */
    var afciProtectValueCh1 = 50000.0f
    var afciProtectValueCh2 = 50000.0f

    var afciSwitchFreqCh1 = 20000
    var afciSwitchFreqCh2 = 20000

    /**
     * Set from the report as true for any nonzero state value and false for zero.
     */
    var afciEnableCmdState: Boolean = false

    /**
     * Each of these LiveData receives one of three values: PARAMS_ERROR, the callback code when no
     * packet arrived, or the result field parsed from the reply packet.
     */
    val startAfciSelfCheckLiveData: MutableLiveData<Int> = MutableLiveData()
    val eraseAfciErrorCheckLiveData: MutableLiveData<Int> = MutableLiveData()

    val setAfciParmInfoLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Values are turned into text with toString, so the default float 50000.0f shows as "50000.0"
     * and the int 20000 as "20000". The last argument gives each row its own key string.
     */
    fun createModifyParamItems(context: Context): List<ModifyParamItem> {
        val list = mutableListOf<ModifyParamItem>()
        list.add(ModifyParamItem("通道一电弧故障保护阈值", afciProtectValueCh1.toString(), 2, "10000", "1000000", "", "protect_value_ch1"))
        list.add(ModifyParamItem("通道二电弧故障保护阈值", afciProtectValueCh2.toString(), 2, "10000", "1000000", "", "protect_value_ch2"))
        list.add(ModifyParamItem("通道一PV开关频率", afciSwitchFreqCh1.toString(), 1, "10000", "200000", "HZ", "switch_freq_ch1"))
        list.add(ModifyParamItem("通道二PV开关频率", afciSwitchFreqCh2.toString(), 1, "10000", "200000", "HZ", "switch_freq_ch2"))
        return list
    }

    fun startAfciSelfCheck(bleDeviceItemBean: BleDeviceItemBean?) {
        if (bleDeviceItemBean == null) {
            startAfciSelfCheckLiveData.postValue(PARAMS_ERROR)
            return
        }
        // Loading starts only after the null check. postIdle is the first step of the callback, so
        // loading ends whether or not a packet came back.
        postLoading()
        CommandSender.startAfciSelfCheck(bleDeviceItemBean, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "onResult: code = $code packet = $packet")
                postIdle()
                // Exactly one value is posted per callback: the parsed result when a packet
                // exists, otherwise the raw code below.
                packet?.let {
                    val afciParmSelfCheckAck = JtS1Sys.AfciParmSelfCheckAck.parseFrom(it.payload)
                    XlogLogger.debugTagged(TAG, "onResult: afciParmSelfCheckAck = $afciParmSelfCheckAck")
                    startAfciSelfCheckLiveData.postValue(afciParmSelfCheckAck.result)
                }
                if (packet == null) {
                    startAfciSelfCheckLiveData.postValue(code)
                }
            }
        })
    }

    /**
     * Same flow as startAfciSelfCheck, but the reply payload is read as AfciParmEraseErrorAck.
     */
    fun eraseAfciErrorCheck(bleDeviceItemBean: BleDeviceItemBean?) {
        if (bleDeviceItemBean == null) {
            eraseAfciErrorCheckLiveData.postValue(PARAMS_ERROR)
            return
        }
        postLoading()
        CommandSender.eraseAfciErrorCheck(bleDeviceItemBean, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "onResult: code = $code packet = $packet")
                postIdle()
                packet?.let {
                    val afciParmEraseErrorAck = JtS1Sys.AfciParmEraseErrorAck.parseFrom(it.payload)
                    XlogLogger.debugTagged(TAG, "onResult: afciParmEraseErrorAck = $afciParmEraseErrorAck")
                    eraseAfciErrorCheckLiveData.postValue(afciParmEraseErrorAck.result)
                }
                if (packet == null) {
                    eraseAfciErrorCheckLiveData.postValue(code)
                }
            }
        })
    }

    fun setAfciParmInfo(bleDeviceItemBean: BleDeviceItemBean?, afciParmInfo: JtS1Sys.AfciParmInfo) {
        // Logging runs before the null check, so calls with a null device are logged too.
        XlogLogger.debugTagged(TAG, "setAfciParmInfo: bleDeviceItemBean = $bleDeviceItemBean afciParmInfo = $afciParmInfo")
        if (bleDeviceItemBean == null) {
            setAfciParmInfoLiveData.postValue(PARAMS_ERROR)
            return
        }
        postLoading()
        CommandSender.setAfciParmInfo(bleDeviceItemBean, afciParmInfo, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "onResult: code = $code packet = $packet")
                postIdle()
                packet?.let {
                    // This command's reply is read as AfciParmState rather than an ack type, and
                    // its result field is what gets posted.
                    val afciParmState = JtS1Sys.AfciParmState.parseFrom(it.payload)
                    XlogLogger.debugTagged(TAG, "onResult: afciParmState = $afciParmState")
                    setAfciParmInfoLiveData.postValue(afciParmState.result)
                }
                if (packet == null) {
                    setAfciParmInfoLiveData.postValue(code)
                }
            }
        })
    }

    /**
     * A field is overwritten only when the report has it, so missing fields keep their earlier
     * values. For example, a report with only afciSwitchFreqCh1 = 30000 changes that one field and
     * leaves the rest at 50000.0 or 20000.
     */
    fun loadAfciParams() {
        JT303DataHelper.getEmsChangeReport().let {
            if (it.hasAfciProtectValueCh1()) afciProtectValueCh1 = it.afciProtectValueCh1
            if (it.hasAfciProtectValueCh2()) afciProtectValueCh2 = it.afciProtectValueCh2
            if (it.hasAfciSwitchFreqCh1()) afciSwitchFreqCh1 = it.afciSwitchFreqCh1
            if (it.hasAfciSwitchFreqCh2()) afciSwitchFreqCh2 = it.afciSwitchFreqCh2
            if (it.hasAfciEnableCmdState()) afciEnableCmdState = (it.afciEnableCmdState != 0)
        }
    }
}
