/*
 * Runs a post-commissioning test screen where an installer switches a system between on-grid and
 * off-grid. On load it either connects to the device through MultiConnectManager or, if already
 * connected, asks the view model to query system parameters; a connection that completes while the
 * screen is resumed also triggers that query. Each parameter result repaints both tiles and stores
 * the mode in viewModel.curSysGridStatus, which decides whether a tile tap opens the confirmation
 * dialog. Confirming sends the set command and reports an app event; the set result shows a toast
 * and, on success, re-queries parameters so the tiles follow the device.
 */
package com.galrador.s1installer.activity.settings

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.bean.pro.AppEventReport
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.UserPrefs
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.DeviceTestingViewModel
import com.galrador.s1installer.databinding.ActivityDeviceTestingBinding
import com.gyf.immersionbar.ImmersionBar
import dialog.AlertDialog as CommonDialog
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import toast.ToastHelper
import app.util.ByteUtils
import app.util.XlogLogger
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.HashMap

class DeviceTestingActivity :
    BaseSystemActivity<ActivityDeviceTestingBinding, DeviceTestingViewModel>(),
    View.OnClickListener {

    /**
     * Registered in loadDeviceState and removed in onDestroy, so callbacks arrive only between
     * those two points.
     */
    private val multiConnectListener = object : MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(logTag, "onDeviceConnected connectType = $connectType key = $key")
            // A connection that finishes while the screen is paused or stopped does not start a
            // query.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                viewModel.querySysParams(getSystemDeviceBean()?.bleAddress)
            }
        }

        override fun onDeviceDisconnected(
            connectType: Int,
            reason: Int,
            key: String
        ) {
            XlogLogger.debugTagged(
                logTag,
                "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key"
            )
        }

        override fun onMessageArrived(connectType: Int, topic: String, message: MqttMessage) {
            XlogLogger.debugTagged(logTag, "onMessageArrived: ")
            // The template is filled by formatTopic with the account and serial number; a matching
            // set reply is only logged here and does not change the screen.
            if (topic.contains(formatTopic("/ep/%s/%s/thing/property/set_reply"))) {
                XlogLogger.debugTagged(logTag, "messageArrived: 收到了ackTopic ${ByteUtils.bytesToString(message.payload)}")
                XlogLogger.debugTagged(logTag, "onMessageArrived: ")
            }
        }
    }

    /**
     * One map is reused for every tracked event, which is why trackTestingEvent clears it before
     * filling it.
     */
    private val trackParams = HashMap<String, Any>()

    override fun createBinding(): ActivityDeviceTestingBinding {
        return ActivityDeviceTestingBinding.inflate(getLayoutInflater())
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart(
            "post_commission_testing",
            null
        )
        ImmersionBar.with(this)
            .init()
        binding.titleBar.initDefault()
            .setTitle(getString(R.string.commission_post_testing_title))
            .setOnBackClickListener { closeActivity(this@DeviceTestingActivity, it) }
        // Debouncing both tiles keeps a fast double tap from opening two confirmation dialogs.
        ClickUtils.applySingleDebouncing(
            arrayOf<FrameLayout>(binding.flOnGrid, binding.flOffGrid),
            this@DeviceTestingActivity
        )
        observeViewModel()
    }

    /**
     * Ends the page tracking that initView started under the same event name, passing the serial
     * number to buildTrackParams.
     */
    override fun onDestroy() {
        super.onDestroy()
        val eventName = "post_commission_testing"
        val sn = getSystemDeviceBean()?.sn
        EFEventTrackManager.getInstance()
            .trackPageEnd(
                eventName,
                buildTrackParams(sn)
            )
        // Removing the listener stops the manager from calling into this destroyed activity.
        MultiConnectManager.removeConnectStateListener(multiConnectListener)
    }

    private fun closeActivity(
        activity: DeviceTestingActivity,
        view: View
    ) {
        activity.finish()
    }

    /**
     * When not connected, a loading state is posted and the parameter query waits for
     * onDeviceConnected; otherwise the query runs at once.
     */
    override fun loadDeviceState() {
        super.loadDeviceState()
        getSystemDeviceBean()?.let {
            if (!MultiConnectManager.isConnected(it.bleDeviceItemBean)) {
                viewModel.postLoading()
                MultiConnectManager.connect(it.bleDeviceItemBean)
            } else {
                viewModel.querySysParams(getSystemDeviceBean()?.bleAddress)
            }
            MultiConnectManager.addConnectStateListener(multiConnectListener)
        }
        binding.contentLayout.setVisibility(View.VISIBLE)
        // The tiles first show the cached status, where any nonzero value counts as off-grid (0
        // gives on-grid, 1 or 2 give off-grid), until sysParamsLiveData delivers the device's own
        // mode.
        val offgrid = JT303DataHelper.getSysStatus().getSysGridSta() != 0
        updateGridState(offgrid)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.flOffGrid -> {
                // The current grid state may still be unknown (null); only a known state opens the dialog
                if (viewModel.curSysGridStatus == false) {
                    showGridToggleDialog(true)
                }
            }
            R.id.flOnGrid -> {
                // Tapping the tile that matches the current mode does nothing; here on-grid is
                // offered only while the system is known to be off-grid.
                if (viewModel.curSysGridStatus == true) {
                    showGridToggleDialog(false)
                }
            }
        }
    }

    private fun observeViewModel() {
        // A null parameter result is ignored, so the tiles keep their last state.
        viewModel.sysParamsLiveData.observe(this) {
            it?.let {
                updateGridState(it.getSysGridDisconnectMode())
            }
        }
        viewModel.sysOffGridStatusLiveData.observe(this) {
            if (it != null) {
                // A result of 0 means success; any other code, or a null result, is treated as
                // failure.
                when (it.getResult()) {
                    0 -> {
                        trackTestingEvent("successful")
                        ToastHelper.showSuccess(
                            this@DeviceTestingActivity,
                            getString(R.string.toast_settings_succeeded)
                        )
                        // Re-querying lets the tiles show the mode the device reports rather than
                        // the one requested.
                        viewModel.querySysParams(
                            getSystemDeviceBean()?.bleAddress
                        )
                    }
                    else -> {
                        trackTestingEvent("failed")
                        ToastHelper.showError(
                            this@DeviceTestingActivity,
                            getString(R.string.toast_settings_failed)
                        )
                    }
                }
            } else {
                trackTestingEvent("failed")
                ToastHelper.showError(
                    this@DeviceTestingActivity,
                    getString(R.string.toast_settings_failed)
                )
            }
        }
    }

    /**
     * targetOffGrid chooses which title and note are shown; only the positive button sends
     * anything to the device.
     */
    private fun showGridToggleDialog(targetOffGrid: Boolean) {
        val builder = CommonDialog.Builder(this@DeviceTestingActivity)
        if (targetOffGrid) {
            builder.setTitle(R.string.jt303_go_off_grid)
            builder.setMessage(R.string.jt303_go_off_grid_note)
        } else {
            builder.setTitle(R.string.jt303_go_on_grid)
            builder.setMessage(R.string.jt303_go_on_grid_note)
        }
        builder.setPositiveButton(R.string.button_yes) { dialog ->
            confirmOffGridToggle(this@DeviceTestingActivity, targetOffGrid, dialog)
        }
        builder.setNegativeButton(R.string.button_cancel) { dialog ->
            dismissDialog(dialog)
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun confirmOffGridToggle(
        activity: DeviceTestingActivity,
        offGrid: Boolean,
        dialog: CommonDialog?
    ) {
        // The tap is tracked before the outcome is known; the outcome is tracked separately as
        // successful or failed by the observer.
        trackTestingEvent("off_on_grid")
        // The command is sent even when the device bean is missing, in which case the address
        // passed is null.
        activity.viewModel.setSysOffGridStatus(
            activity.getSystemDeviceBean()?.bleAddress,
            offGrid
        )
        // The app event needs the serial number, so it is reported only when a device bean exists.
        activity.getSystemDeviceBean()?.let {
            activity.viewModel.reportAppEvent(
                AppEventReport(
                    it.sn,
                    "JT303_SYSTEM_DEBUG"
                )
            )
        }
        dialog?.dismiss()
    }

    private fun dismissDialog(dialog: CommonDialog?) {
        dialog?.dismiss()
    }

    /**
     * Stores the mode in the view model, where onClick reads it, then gives the active tile the
     * lighter background and shows only its matching content panel.
     */
    private fun updateGridState(offGrid: Boolean) {
        viewModel.curSysGridStatus = offGrid
        if (offGrid) {
            binding.flOnGrid
                .setBackgroundResource(R.drawable.bg_corner_1c1c1e_8)
            binding.flOffGrid
                .setBackgroundResource(R.drawable.bg_corner_4a4a4e_8)
            binding.onGridContent.setVisibility(View.GONE)
            binding.offGridContent.setVisibility(View.VISIBLE)
        } else {
            binding.flOnGrid
                .setBackgroundResource(R.drawable.bg_corner_4a4a4e_8)
            binding.flOffGrid
                .setBackgroundResource(R.drawable.bg_corner_1c1c1e_8)
            binding.onGridContent.setVisibility(View.VISIBLE)
            binding.offGridContent.setVisibility(View.GONE)
        }
    }

    /**
     * The serial number defaults to the current device, so callers normally pass only the button
     * name.
     */
    private fun trackTestingEvent(buttonName: String, sn: String? = getSystemDeviceBean()?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        // The product type is the first four characters of the serial number, so "ABCD1234" gives
        // "ABCD"; a null, empty or shorter serial leaves the key out.
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            trackParams["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent(
            "post_commission_testing",
            trackParams
        )
    }

    // Fills the topic template with the account and the device serial number
    private fun formatTopic(topic: String): String {
        val account = UserPrefs.account
        // The account fills the first placeholder and the serial number the second; a null serial
        // number is written as the text "null".
        return String.format(topic, *arrayOf<Any?>(account, getSystemDeviceBean()?.sn))
    }
}
