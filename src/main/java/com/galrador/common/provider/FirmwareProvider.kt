package com.galrador.common.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.galrador.base.http.BaseResponse
import io.reactivex.rxjava3.core.Observable

/**
 * Starts a firmware upgrade of a device through the cloud (the firmware screens of the user
 * module); served by the upgrade module at "/UpgradeModule/FirmwareProvideImpl".
 */
interface FirmwareProvider : IProvider {
    /** Upgrade of the device's Wi-Fi module to the Wi-Fi firmware id. */
    fun startWifiUpgrade(firmwareId: Long, deviceSn: String): Observable<BaseResponse<Any?>>

    /** Upgrade of the device to the firmware pack id. */
    fun startFirmwareUpgrade(firmwareId: Long, deviceSn: String): Observable<BaseResponse<Any?>>
}
