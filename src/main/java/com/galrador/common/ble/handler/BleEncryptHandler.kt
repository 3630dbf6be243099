package com.galrador.common.ble.handler

import app.util.XlogLogger
import blehandler.BaseBleHandler
import callback.ResultListener
import com.galrador.common.helper.EFBleEncryptHelper
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.corebiz.bluetooth.bean.EncryptType
import protocol.EcoProtocol

/**
 * First step of the connect chain: a device that uses encryption gets its session key
 * (EFBleEncryptHelper.exchangeSessionKey) before anything else is sent; its link then speaks
 * session frames coded with that key and iv, and the chain goes on. A failed exchange ends the
 * chain with its code. Unencrypted devices, and links whose protocol has no session frames (not
 * an EcoProtocol), pass straight on.
 */
class BleEncryptHandler : BaseBleHandler() {

    override fun handle(bleDeviceItemBean: BleDeviceItemBean, listener: ResultListener) {
        if (bleDeviceItemBean.encryptType != EncryptType.NONE) {
            XlogLogger.debugTagged(TAG, "handle: encrypted device ${bleDeviceItemBean.sn}, type ${bleDeviceItemBean.encryptType}")
            val protocol = EFBleManager.getProtocol(bleDeviceItemBean.bleAddress) as? EcoProtocol
            if (protocol != null) {
                // the key exchange itself goes out in session frames, still without a key
                protocol.setSession(bleDeviceItemBean.encryptType, null, null)
                EFBleEncryptHelper.exchangeSessionKey(bleDeviceItemBean, succeedBlock = { sessionKey, iv ->
                    protocol.setSession(bleDeviceItemBean.encryptType, sessionKey, iv)
                    nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
                }, failedBlock = { code ->
                    listener.onResult(code)
                })
                return
            }
            XlogLogger.debugTagged(TAG, "handle: no session frames on this link, passed on")
        }
        nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
    }

    companion object {
        private val TAG: String = BleEncryptHandler::class.java.simpleName
    }
}
