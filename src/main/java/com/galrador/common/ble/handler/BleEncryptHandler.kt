package com.galrador.common.ble.handler

import app.util.XlogLogger
import blehandler.BaseBleHandler
import callback.ResultListener
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.corebiz.bluetooth.bean.EncryptType

/**
 * First step of the connect chain: devices that use encryption get their session key before
 * anything else is sent; unencrypted devices pass straight on.
 * Not finished: the key exchange itself (EFBleEncryptHelper.exchangeSessionKey) is not in the
 * build yet, so an encrypted device is passed on without a session key for now.
 */
class BleEncryptHandler : BaseBleHandler() {

    override fun handle(bleDeviceItemBean: BleDeviceItemBean, listener: ResultListener) {
        if (bleDeviceItemBean.encryptType != EncryptType.NONE) {
            XlogLogger.debugTagged(TAG, "handle: encrypted device ${bleDeviceItemBean.sn}, type ${bleDeviceItemBean.encryptType}")
        }
        nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
    }

    companion object {
        private val TAG: String = BleEncryptHandler::class.java.simpleName
    }
}
