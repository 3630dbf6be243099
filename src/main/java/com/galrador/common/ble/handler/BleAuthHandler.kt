package com.galrador.common.ble.handler

import app.util.XlogLogger
import blehandler.BaseBleHandler
import callback.ResultListener
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean

/**
 * Second step of the connect chain: devices that support verification are authenticated; the
 * others pass straight on.
 * Not finished: the authentication itself (EFBleAuthNoDialogHelper) is not in the build yet, so
 * a device that needs it is passed on unauthenticated for now.
 */
class BleAuthHandler : BaseBleHandler() {

    override fun handle(bleDeviceItemBean: BleDeviceItemBean, listener: ResultListener) {
        if (bleDeviceItemBean.isSupportVerified && !bleDeviceItemBean.isVerified) {
            XlogLogger.debugTagged(TAG, "handle: device ${bleDeviceItemBean.sn} needs authentication")
        }
        nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
    }

    companion object {
        private val TAG: String = BleAuthHandler::class.java.simpleName
    }
}
