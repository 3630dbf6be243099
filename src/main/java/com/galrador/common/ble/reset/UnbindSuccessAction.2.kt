package com.galrador.common.ble.reset

import android.bluetooth.BluetoothDevice
import bluetooth.BluetoothCallback
import com.galrador.corebiz.bluetooth.EFBleManager
import app.util.XlogLogger
import function.NullaryFunction

class UnbindSuccessAction(private val activity: ScanQrCodeActivity) : NullaryFunction<kotlin.Unit?> {
    override fun invoke() {
        XlogLogger.debugTagged(activity.TAG, "unBind Success, toDisconnect")
        EFBleManager.disconnect(
            activity.getDeviceBean()?.bleAddress,
            DisconnectCallback(activity)
        )
    }

    class DisconnectCallback(val activity: ScanQrCodeActivity) : BluetoothCallback {
        override fun onSuccess(device: BluetoothDevice) {
            XlogLogger.debugTagged(activity.TAG, "disconnect Success, toConnect with verify")
            // Set before the delayed message so the later connect runs with verification.
            activity.mViewModel.setConnectWithVerify(true)
            // Removing any pending 257 first keeps at most one reconnect queued if this succeeds
            // repeatedly.
            activity.mHandler.removeMessages(257)
            activity.mHandler.sendEmptyMessageDelayed(
                257,
                2000L
            )
        }

        /**
         * A failed disconnect queues no message 257, so no verified reconnect is scheduled.
         */
        override fun onFailure(device: BluetoothDevice?, failedCode: Int, failedMsg: String) {

        }
    }
}
