/*
 * Handles the outcome of a BLE disconnect: on success it marks that verification is needed, then
 * re-arms handler message 257 so only one delayed copy is pending.
 */
package com.galrador.common.ble.reset

import android.bluetooth.BluetoothDevice
import app.util.XlogLogger
import bluetooth.callback.BleCallback

class BleDisconnectCallback(
    private val activity: QrCodeVerifyActivity
) : BleCallback {

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        XlogLogger.debugTagged(QrCodeVerifyActivity.logTag(activity), "disconnect Success, toConnect with verify")
        QrCodeVerifyActivity.viewModel(activity).setNeedVerify(true)
        // Restart the pending reconnect message (what = 257) with a 2 s delay
        QrCodeVerifyActivity.handler(activity).removeMessages(257)
        QrCodeVerifyActivity.handler(activity).sendEmptyMessageDelayed(257, 2000L)
    }

    /**
     * A failed disconnect sets no flag and queues nothing.
     */
    override fun onDisconnectFailed(device: BluetoothDevice?, failedCode: Int, failedMsg: String) = Unit
}
