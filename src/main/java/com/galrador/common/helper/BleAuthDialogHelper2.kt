/*
 * Chooses which failure dialog to show for a device item after a binding or verification attempt
 * fails, based on the failure code, the device's serial or product type, and two flags. The checks
 * and the BleAuthDialogHelper call run in a block posted to BackgroundRunner, so this method
 * returns before any dialog is shown. If any condition does not match, nothing is shown.
 */
package com.galrador.common.helper

import android.app.Activity
import com.galrador.common.R
import com.galrador.common.bean.device.DeviceListItemBean
import app.device.DeviceSnUtils
import app.util.BackgroundRunner
import app.util.XlogLogger

object BleAuthDialogHelper2 {
    private const val TAG = "BleAuthDialogHelper"

    fun showFailedDialog(
        context: Activity?,
        itemBean: DeviceListItemBean?,
        failedCode: Int,
        autoAuthIfUnAuth: Boolean = false,
        isAddFailed: Boolean = false,
    ) {
        // Every dialog call below needs both values, so with either one null the attempt is only
        // logged and no block is posted.
        if (context == null || itemBean == null) {
            XlogLogger.debugTagged(TAG, "showFailedDialog: context == null || itemBean == null")
            return
        }

        BackgroundRunner.post {
            when (failedCode) {
                110 -> {
                    //自动授权时不弹窗
                    if (autoAuthIfUnAuth) {
                        // The labelled return ends only the posted block, so code 110 during
                        // auto-authorisation shows nothing at all.
                        return@post
                    }
                    BleAuthDialogHelper.showDeviceAuthKeyMismatchWindow(
                        context,
                        itemBean,
                        R.string.device_bt_binding_readd_description,
                        R.string.device_bt_binding_readd,
                        2,
                        true
                    )
                }

                /*
                 * 102
                 * sn 符合且 isSupportVerified=true 时
                 * 弹窗引导用户执行reset操作
                 */
                102 -> {
                    // This stays false unless the serial passes isHw5xSn, so for other serials
                    // code 102 shows no dialog.
                    var isAuthenticationSupported = false
                    if (DeviceSnUtils.isHw5xSn(itemBean.sn)) {
                        isAuthenticationSupported = itemBean.isSupportVerified
                    }
                    if (isAuthenticationSupported) {
                        BleAuthDialogHelper.showDeviceAuthKeyMismatchWindow(
                            context,
                            itemBean,
                            R.string.device_bt_binding_bound_prompt,
                            R.string.device_bt_binding_reset,
                            1,
                            true)
                    }
                }
                10006 -> if (DeviceSnUtils.isProduct42(itemBean.productType)//产品类型42
                ) {
                    BleAuthDialogHelper.showBoundDevicePopup(context, itemBean)
                } else {
                    // Other product types get the same reset-style mismatch window that code 102
                    // uses, with mode 1.
                    BleAuthDialogHelper.showDeviceAuthKeyMismatchWindow(context, itemBean, R.string.device_bt_binding_bound_prompt, R.string.device_bt_binding_reset, 1, true)
                }

                // For code 8702, product group H gets the installer-missing error and every other
                // product gets the delayed binding-failure message.
                8702 ->
                    if (DeviceSnUtils.isProductGroupH(itemBean.productType)
                    ) {
                        BleAuthDialogHelper.showInstallerMissingError(context)
                    } else {
                        BleAuthDialogHelper.showBindingFailureDelayed(context)

                    }

                else -> if (isAddFailed) {
                    BleAuthDialogHelper.showBindingFailureDelayed(context)
                } else {
                    BleAuthDialogHelper.showVerifyFailWindow(context)
                }
            }
        }
    }
}
