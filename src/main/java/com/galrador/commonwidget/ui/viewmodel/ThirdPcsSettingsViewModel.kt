package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.command.CommandSender
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.helper.JT303DataHelper
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import unnamed.JtS1Sys

/**
 * The third-party PCS settings screen's data: whether a third-party PCS (PV inverter) is connected
 * to the system (read from the system's parameters, 1 connected), and the result of telling the
 * system (0 success; otherwise the ack's result or the command's code, -1 without a device).
 */
class ThirdPcsSettingsViewModel(application: Application) : BaseLifeViewModel(application) {

    private val TAG = "ThirdPcsSettingsViewMod"

    private val thirdPcsStatus = MutableLiveData<Int>()

    private val saveResult = MutableLiveData<Int>()

    fun getThirdPcsStatus(): MutableLiveData<Int> = thirdPcsStatus

    fun getSaveResult(): MutableLiveData<Int> = saveResult

    /** Reads the system's parameters (also cached in JT303DataHelper); no answer counts as not connected (-1). */
    fun queryThirdPcsStatus(bleDeviceItemBean: BleDeviceItemBean?) {
        CommandSender.getSysParams(bleDeviceItemBean?.bleAddress, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "queryThirdPcsStatus onResult: code = $code packet = $packet")
                packet?.let {
                    val params = JtS1Sys.SysParamGetAck.parseFrom(it.payload)
                    JT303DataHelper.updateSysParams(params)
                    thirdPcsStatus.postValue(params.thirdPcsStatus)
                } ?: thirdPcsStatus.postValue(-1)
            }
        })
    }

    fun setHaveThirdPcs(bleDeviceItemBean: BleDeviceItemBean?, haveThirdPcs: Boolean) {
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            saveResult.postValue(-1)
            return
        }
        CommandSender.setThirdPcs(bleDeviceItemBean.bleAddress, haveThirdPcs, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "setHaveThirdPcs onResult: code = $code packet = $packet")
                packet?.let {
                    saveResult.postValue(JtS1Sys.ThirdPcsSetAck.parseFrom(it.payload).result)
                } ?: saveResult.postValue(code)
            }
        })
    }
}
