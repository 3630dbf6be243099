/*
 * One link in a chain of BLE handlers: for certain product types it fetches signature info for a
 * device and caches it as JSON, keyed by user id and serial number. Every path (skip, success or
 * failure) then hands the same device and listener to the next handler, or reports 0 to the
 * listener when no next handler exists.
 */
package com.galrador.common.ble.handler

import com.blankj.utilcode.util.GsonUtils
import com.galrador.common.bean.device.BleAuthMachineBean
import com.galrador.common.helper.BleSignatureFetcher
import com.galrador.common.utils.UserPrefs
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import app.util.MmkvStore
import app.util.XlogLogger
import app.device.DeviceSnUtils
import callback.ResultListener
import blehandler.BaseBleHandler
import app.annotation.ExposedApi

class BleAuthMachineHandler : BaseBleHandler() {
    companion object {
        @ExposedApi
        private val TAG: String = BleAuthMachineHandler::class.java.simpleName
    }

    override fun handle(bleDeviceItemBean: BleDeviceItemBean, listener: ResultListener) {
        if (!isAuthProduct(bleDeviceItemBean)) {
            nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
            return
        }

        BleSignatureFetcher.fetchSignatureInfo(bleDeviceItemBean, succeedBlock = { sn, bean ->
            try {
                // A null serial skips caching, but the chain still continues below.
                if (sn != null) {
                    // The key is userId, then "_auth_machine_secret_", then sn, so a later fetch
                    // for the same user and serial overwrites the earlier entry.
                    MmkvStore.getInstance().putValue(UserPrefs.userId + "_auth_machine_secret_" +
                            sn, GsonUtils.toJson(bean, BleAuthMachineBean::class.java))
                }
            } catch (e: Exception) {
                // Serialization or storage errors are only logged, so the chain is never stalled.
                XlogLogger.errorTagged(TAG, "handle error: ${e.message}")
            }

            nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
        }, failedBlock = {
            nextHandler()?.handle(bleDeviceItemBean, listener) ?: listener.onResult(0)
        })
    }

    /**
     * True when any of the five DeviceSnUtils product checks (70, 71, 72, 35 or 36) matches.
     */
    private fun isAuthProduct(bleDeviceItemBean: BleDeviceItemBean): Boolean {
        return DeviceSnUtils.isProduct70(bleDeviceItemBean.productType) ||
                DeviceSnUtils.isProduct71(bleDeviceItemBean.productType) || DeviceSnUtils.isProduct72(bleDeviceItemBean.productType)
                ||DeviceSnUtils.isProduct35(bleDeviceItemBean.productType) || DeviceSnUtils.isProduct36(bleDeviceItemBean.productType)
    }
}
