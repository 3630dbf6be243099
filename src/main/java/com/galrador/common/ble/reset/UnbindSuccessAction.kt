/*
 * After a successful unbind, disconnects the activity's device over BLE; BleDisconnectCallback
 * then flags verification and re-queues handler message 257.
 */
package com.galrador.common.ble.reset

import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.EFBleManager

internal class UnbindSuccessAction(val activity: QrCodeVerifyActivity) : () -> Unit {

    override fun invoke() {
        XlogLogger.debugTagged(QrCodeVerifyActivity.logTag(activity), "unBind Success, toDisconnect")
        val efDeviceBean = activity.getDeviceBean()
        // A null device bean passes a null address to disconnect.
        EFBleManager.disconnect(efDeviceBean?.bleAddress,
            BleDisconnectCallback(activity)
        )
    }
}
