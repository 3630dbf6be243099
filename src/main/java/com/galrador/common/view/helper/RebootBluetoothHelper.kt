package com.galrador.common.view.helper

import android.app.Activity
import android.bluetooth.le.ScanCallback
import android.content.Intent
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.common.R
import com.galrador.dialog.MessageDialog

/**
 * When a BLE scan fails in a way only a Bluetooth restart mends (the app could not register with
 * the stack, or the stack is out of resources), asks the user to turn Bluetooth off and on, with a
 * way to the Bluetooth settings.
 */
class RebootBluetoothHelper {

    fun handleScanFailed(errorCode: Int, activity: Activity?) {
        if (errorCode != ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED
            && errorCode != ScanCallback.SCAN_FAILED_INTERNAL_ERROR
            && errorCode != SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES
        ) return
        if (activity == null || !ActivityUtils.isActivityAlive(activity)) return
        MessageDialog.Builder(activity)
            .setTitle(R.string.sync_ble_scan_failed_title)
            .setMessage(R.string.sync_ble_scan_failed_restart)
            .setLeftButton(R.string.button_cancel) { dialog -> dialog?.dismiss() }
            .setRightButton(R.string.button_settings) { dialog ->
                dialog?.dismiss()
                activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
            .build()
            .show()
    }

    companion object {
        /** ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES (API 26). */
        const val SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES = 5
    }
}
