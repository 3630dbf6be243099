/*
 * Lets the user switch a multi-peak solar option on or off and pick a time interval, then sends
 * both to the device. On load it makes sure the device link is up, registers a connection
 * listener, passes the product type to the view model and fills the switch and interval label from
 * the cached system config. Picking from the bottom popup changes the view model's selected index,
 * which both the label and the saved value read. Saving goes through the view model, and the
 * observed set result chooses between a success toast that closes the screen and an error toast
 * that keeps it open.
 */
package com.galrador.s1installer.activity.settings

import android.view.Gravity
import android.view.View

import androidx.lifecycle.Lifecycle

import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.commonwidget.popup.SelectItemPopup
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.OptimizeSolarViewModel
import com.galrador.s1installer.databinding.ActivityOptimizeSolarBinding
import com.gyf.immersionbar.ImmersionBar

import com.galrador.common.databus.MultiConnectManager.MultiConnectListener

import app.util.XlogLogger

import java.util.HashMap

import org.eclipse.paho.client.mqttv3.MqttMessage

import toast.ToastHelper

class OptimizeSolarActivity : BaseSystemActivity<ActivityOptimizeSolarBinding, OptimizeSolarViewModel>(), View.OnClickListener {

    /**
     * One instance is kept so the object added in loadDeviceState is the same one removed in
     * onDestroy.
     */
    private val multiConnectStateListener = MultiConnectStateListener()

    /**
     * Reused for every tracking event; trackButtonClick clears it first so only the current button
     * name is sent.
     */
    private val map = HashMap<String, Any>()

    override fun loadDeviceState() {
        super.loadDeviceState()
        // With no device bean the connect and listener steps are skipped, but the product type
        // (then null) and the settings still load.
        getSystemDeviceBean()?.let {
            val multiConnectManager = MultiConnectManager
            // Reconnect to the device if the link is not up yet
            if (!multiConnectManager.isConnected(it.bleDeviceItemBean)) {
                // Loading is shown only when a new connect is started.
                viewModel.postLoading()
                multiConnectManager.connect(it.bleDeviceItemBean)
            }
            multiConnectManager.addConnectStateListener(multiConnectStateListener)
        }
        viewModel.setProductType(getSystemDeviceBean()?.productType)
        loadSettings()
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_optimize_solar", null)
        ImmersionBar.with(this).init()
        binding.toolbar.builder()
            .setTitle(getString(R.string.jt303_optimize_solar_title))
            .setOnBackClickListener { finish() }
        binding.btnContinue.setOnClickListener(this)
        binding.llSwitchTime.setOnClickListener(this)
        val clickViews: Array<View> = arrayOf(binding.btnContinue, binding.llSwitchTime)
        // Rapid repeat taps on save or the interval row reach onClick only once within the
        // debounce window.
        ClickUtils.applySingleDebouncing(clickViews, this)
        // Bound to this activity as lifecycle owner, so results are delivered only while the
        // activity is active.
        observeSetResult()
        setSolarSwitchListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnContinue -> {
                trackButtonClick("btn_solar_save")
                saveSettings()
            }

            R.id.llSwitchTime -> {
                trackButtonClick("btn_solar_interval")
                showTimePicker()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("jt303_optimize_solar")
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }
    
    override fun createBinding(): ActivityOptimizeSolarBinding {
        return ActivityOptimizeSolarBinding.inflate(layoutInflater)
    }

    private fun loadSettings() {
        // Each value is applied only if the config holds it; otherwise the switch keeps its layout
        // state and the index stays as the view model has it.
        if (JT303DataHelper.getSysConfig().hasSysMulPeakSwitch()) {
            binding.enableSwitch.isChecked = JT303DataHelper.getSysConfig().sysMulPeakSwitch
        }
        if (JT303DataHelper.getSysConfig().hasSysMulPeakTime()) {
            val indexValue = JT303DataHelper.getSysConfig().sysMulPeakTime
            val list = viewModel.getTimeValues()
            // Select the option whose value matches the stored time
            list.forEachIndexed { index, value ->
                if (value.toInt() == indexValue) {
                    viewModel.setSelectedIndex(index)
                }
            }
        }
        // Runs even when no value matched, showing the label at the current index.
        updateTimeText()
    }

    private fun saveSettings() {
        val enabled = binding.enableSwitch.isChecked
        // The same index picks both the label shown and the value sent, so labels and values must
        // stay in the same order.
        val maxPower = viewModel.getTimeValues()[viewModel.getSelectedIndex()]
        viewModel.setMultiPeak(getSystemDeviceBean()?.bleAddress, enabled, maxPower.toInt())
    }

    fun setSolarSwitchListener() {
        // Only records a tracking event; the switch state is read when saving.
        binding.enableSwitch.setOnCheckedChangeListener { _, _ ->
            trackButtonClick("btn_solar_enable")
        }
    }

    private fun showTimePicker() {
        val selectItem = SelectItemPopup(this)
        selectItem.setOnSelectListener(object : SelectItemPopup.OnSelectListener {
            override fun onSelect(position: Int) {
                // Ignores positions past the end of the label list.
                if (viewModel.getTimeLabels().size > position) {
                    viewModel.setSelectedIndex(position)
                    updateTimeText()
                }
            }
        })
        selectItem.setItems(viewModel.getTimeLabels(), viewModel.getSelectedIndex())
        selectItem.setPopupGravity(Gravity.BOTTOM)
        // The popup is shown only while the activity is still alive.
        if (!isFinishing && !isPageDestroyed() && !isDestroyed) {
            selectItem.showPopupWindow()
        }
    }

    private fun updateTimeText() {
        // Indexes the labels directly, so an index outside the list throws.
        binding.timeText.text = viewModel.getTimeLabels()[viewModel.getSelectedIndex()]
    }

    private fun trackButtonClick(buttonName: String) {
        map.clear()
        map["button_name"] = buttonName
        EFEventTrackManager.getInstance().trackEvent("jt303_optimize_solar", map)
    }

    private fun observeSetResult() {
        viewModel.getSetResult().observe(this) {
            // Only a result of 0 counts as success; a null result or any other code takes the
            // failure path and the screen stays open.
            if (it?.result == 0) {
                trackButtonClick("successful")
                ToastHelper.showSuccess(this,getString(R.string.toast_settings_succeeded))
                finish()
            } else {
                trackButtonClick("failed")
                ToastHelper.showError(this, getString(R.string.toast_settings_failed))
            }
        }
    }

    /**
     * Inner so it can reach the activity's logTag and lifecycle; every callback logs.
     */
    private inner class MultiConnectStateListener : MultiConnectListener {

        /**
         * The message content is not read.
         */
        override fun onMessageArrived(connectType: Int, topic: String, message: MqttMessage) {
            XlogLogger.debugTagged(logTag, "onMessageArrived: ")
        }

        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(logTag, "onDeviceConnected connectType = $connectType key = $key")
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {

            }
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(logTag, "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key")
        }
    }
}
