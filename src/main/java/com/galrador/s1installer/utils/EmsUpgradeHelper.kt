/*
 * Handles the UI for EMS firmware checks. It shows a quit confirmation and a low-firmware prompt
 * when the EMS version from DeviceStatusStore falls outside the accepted range. Choosing upgrade
 * dismisses the prompt, stores the device's SN and a connection-based request type in
 * DeviceContext, and then routes to the IoT upgrade page. Both dialogs are built every time, shown
 * only while the host activity is alive, and cannot be cancelled by back press or an outside
 * touch.
 */
package com.galrador.s1installer.utils

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import app.device.DeviceContext
import ext.toVersionString
import app.util.XlogLogger
import app.dc.DeviceStatusStore

/**
 * EMS 固件版本检查相关的弹窗和跳转逻辑
 */
object EmsUpgradeHelper {

    /**
     * 弹窗：退出确认，确认后关闭当前页面
     */
    fun showQuitDialog(activity: Activity) {
        val quitDialog = MessageDialog.Builder(activity)
            .setIconRes(R.drawable.icon_system_fill_warn)
            .setMessage(activity.getString(R.string.dc_settings_timing_popup_quit))
            .setLeftButton(R.string.button_cancel) { dialog -> dialog?.dismiss() }
            .setRightButton(R.string.dc_settings_electricity_popup_button_return) { dialog ->
                dialog?.dismiss()
                // The dialog is dismissed before the activity is finished.
                activity.finish()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()
        // The dialog is built either way, but it is shown only when the activity is still alive.
        if (ActivityUtils.isActivityAlive(activity)) {
            quitDialog.show()
        }
    }

    /**
     * 弹窗：版本不兼容时，提示是否升级
     * @return true=版本不兼容并弹出了dialog, false=不需要提示。
     */
    fun showLowFirmwareDialog(context: Context, data: SystemDeviceBean?): Boolean {
        // A compatible version returns false before any dialog is built.
        if (isEmsVersionCompatible()) {
            return false
        }

        val lowDialog = MessageDialog.Builder(context)
            .setIconRes(R.drawable.icon_system_fill_warn)
            .setMessage(context.getString(R.string.dc_firmware_low_common_note))
            .setLeftButton(R.string.button_cancel) { dialog -> dismissLowFirmwareDialog(dialog) }
            .setRightButton(
                R.string.button_upgrade,
            ) { dialog -> dismissAndStartUpgrade(data, dialog) }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .build()

        // True is returned whenever the version is incompatible, even if the context is no longer
        // alive and no dialog appeared.
        if (ActivityUtils.isActivityAlive(context)) {
            lowDialog?.show()
        }
        return true
    }

    private fun dismissLowFirmwareDialog(dialog: MessageDialog?) {
        dialog?.dismiss()
    }

    private fun dismissAndStartUpgrade(bean: SystemDeviceBean?, dialog: MessageDialog?) {
        dialog?.dismiss()
        navigateToDevice(bean)
    }

    private fun isEmsVersionCompatible(): Boolean {
        val currentVersion = DeviceStatusStore.getEmsVersion()
        XlogLogger.debugTagged("version", "emsVersion is ${currentVersion.toVersionString()}")

        // Versions below 50398464 are incompatible. From that value upward, only the half-open
        // range [50462720, 50463744) is rejected, so 50462720 is incompatible while 50463744 is
        // compatible.
        if (currentVersion < 50398464) {
            return false
        }

        // 该区间内的版本同样视为不兼容
        return !(50462720 <= currentVersion && currentVersion < 50463744)
    }

    private fun navigateToDevice(systemDeviceBean: SystemDeviceBean?) {
        // With a null bean, the button only dismisses the dialog and no navigation happens.
        systemDeviceBean?.let {
            DeviceContext.getInstance().setSn(it.sn)
            // 按当前连接方式设置请求类型
            DeviceContext.getInstance().setRequestType(
                when {
                    // The SN connection check comes first, so it wins over the BLE address match:
                    // 4 for an SN connection, 3 for a BLE address connection, and 0 otherwise.
                    MultiConnectManager.isSnConnected(it.sn) -> 4
                    MultiConnectManager.isConnectedByAddress(it.bleAddress) -> 3
                    else -> 0
                }
            )
            ARouterJumpHelper.toOnlyIotUpgrade(
                it.deviceListItemBean,
                true
            )
        }
    }
}
