package com.galrador.common.ble.handler

import app.util.XlogLogger
import blehandler.BaseBleHandler
import callback.ResultListener
import com.galrador.common.helper.EFBleAuthNoDialogHelper
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean

/**
 * Second step of the connect chain: devices that support verification and are not verified yet
 * are authenticated (EFBleAuthNoDialogHelper) before the chain goes on; a failed authentication
 * ends the chain with its code. The others pass straight on.
 */
class BleAuthHandler : BaseBleHandler() {

    override fun handle(bleDeviceItemBean: BleDeviceItemBean, listener: ResultListener) {
        if (bleDeviceItemBean.isSupportVerified && !bleDeviceItemBean.isVerified) {
            XlogLogger.debugTagged(TAG, "handle: device ${bleDeviceItemBean.sn} needs authentication")
            EFBleAuthNoDialogHelper.bleAuth(bleDeviceItemBean, succeedBlock = {
                bleDeviceItemBean.isVerified = true
                nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
            }, failedBlock = { code ->
                listener.onResult(code)
            }, autoAuthIfUnAuth = bleDeviceItemBean.autoAuthIfUnAuth)
            return
        }
        nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
    }

    companion object {
        private val TAG: String = BleAuthHandler::class.java.simpleName
    }
}
