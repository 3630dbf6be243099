/*
 * Answers the FirmwareProvider calls by forwarding each one to a single UpgradeApi query and
 * returning an Observable of its responses.
 */
package com.galrador.upgrade.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.http.BaseResponse
import com.galrador.common.provider.FirmwareProvider
import io.reactivex.rxjava3.core.Observable
import model.UpgradeApi

/** The upgrade module's FirmwareProvider: the cloud's upgrade start calls (UpgradeApi). */
@Route(path = "/UpgradeModule/FirmwareProvideImpl")
class FirmwareProvideImpl : FirmwareProvider {

    private val upgradeApi = UpgradeApi()

    /**
     * Does nothing; the api is built along with the instance.
     */
    override fun init(context: Context?) {
    }

    override fun startWifiUpgrade(firmwareId: Long, deviceSn: String): Observable<BaseResponse<Any?>> {
        // Starts from queryUpgradeDetail for the id and serial; the map passes each response on as
        // it is.
        return upgradeApi.queryUpgradeDetail(firmwareId, deviceSn).map { it }
    }

    override fun startFirmwareUpgrade(firmwareId: Long, deviceSn: String): Observable<BaseResponse<Any?>> {
        // Uses queryUpgradeRecord with the same arguments.
        return upgradeApi.queryUpgradeRecord(firmwareId, deviceSn).map { it }
    }
}
