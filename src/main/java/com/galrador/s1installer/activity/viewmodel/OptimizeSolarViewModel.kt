package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.command.CommandSender
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.helper.JT303DataHelper
import unnamed.JtS1Sys

/**
 * The solar optimisation (multi-peak scan) of a JT303 system: the scan intervals offered, the one
 * selected, and the setting sent to the system with its answer.
 */
class OptimizeSolarViewModel(application: Application) : BaseLifeViewModel(application) {

    private var productType: Int? = null
    private var selectedIndex = 0
    private val setResult = MutableLiveData<JtS1Sys.SysMulPeakSetAck?>()

    fun setProductType(type: Int?) {
        productType = type
    }

    /** The scan intervals offered, in minutes (no file gives them; guess). */
    fun getTimeValues(): List<String> = TIME_VALUES

    /** The intervals as shown: "<minutes> min". */
    fun getTimeLabels(): List<String> = TIME_VALUES.map { "$it min" }

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** The system's answer to the last setting; null when it did not answer. */
    fun getSetResult(): LiveData<JtS1Sys.SysMulPeakSetAck?> = setResult

    /** Sends the multi-peak switch and interval to the system at [mac]; the answer goes to getSetResult. */
    fun setMultiPeak(mac: String?, enabled: Boolean, time: Int) {
        postLoading()
        XlogLogger.debugTagged(TAG, "setMultiPeak: productType = $productType enabled = $enabled time = $time")
        CommandSender.setSysMulPeak(mac, enabled, time) { code, packet ->
            postIdle()
            val ack = if (code == 0 && packet != null) JtS1Sys.SysMulPeakSetAck.parseFrom(packet.payload) else null
            if (ack?.result == 0) {
                JT303DataHelper.updateSysConfig(
                    JT303DataHelper.getSysConfig().toBuilder().setSysMulPeakSwitch(enabled).setSysMulPeakTime(time).build()
                )
            }
            setResult.postValue(ack)
        }
    }

    companion object {
        private const val TAG = "OptimizeSolarViewModel"
        private val TIME_VALUES = listOf("5", "10", "15", "30", "60")
    }
}
