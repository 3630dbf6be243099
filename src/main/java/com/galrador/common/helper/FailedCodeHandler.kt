/*
 * Maps a failure code to its error category and shows the matching BLE auth dialog; a category not
 * listed here shows nothing.
 */
package com.galrador.common.helper

import android.app.Activity
import errorcode.DeviceErrorType

object FailedCodeHandler{
    /**
     * 处理失败码弹窗
     */
    fun handleFailedCode(context: Activity?,failedCode: Int){
        //失败码类型转换
        when(DeviceErrorType.typeOf(failedCode)){
            //请检查网络
            -2 -> BleAuthDialogHelper.showNoInternetWindow(context)
            //设备内部错误
            2 -> BleAuthDialogHelper.showDeviceInternalError(context,object :
                BleAuthDialogHelper.ConfirmListener{
                // Nothing is done with the confirm result here.
                override fun onConfirm(isConfirm: Boolean) {}
            })
            //请安装APP绑定设备
            3 -> BleAuthDialogHelper.showInstallerMissingError(context)
            //设备已绑定其他账号
            4 -> BleAuthDialogHelper.showOtherBoundError(context)
            // Category 5 shows the incorrect-message dialog, again with a listener that does
            // nothing.
            5 ->BleAuthDialogHelper.showIncorrectMessageError(context,object :
                BleAuthDialogHelper.ConfirmListener{
                override fun onConfirm(isConfirm: Boolean) {}
            })

        }
    }
}
