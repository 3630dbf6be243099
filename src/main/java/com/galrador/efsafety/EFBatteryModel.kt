package com.galrador.efsafety

import app.matter.ApiService
import app.util.MmkvStore
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.http.BaseResponse
import com.galrador.efsafety.api.BatterySafetyService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The battery safety screens' cloud data: the production dates a pack can be set to, fetched per
 * app (installer or user app) and kept locally, each list under its own key.
 */
class EFBatteryModel {

    companion object {
        const val KEY_PRODUCTION_DATE_LIST = "battery_safety_production_date_list"
        const val KEY_PRODUCTION_DATE_LIST_PRO = "battery_safety_production_date_list_pro"
    }

    private val service: BatterySafetyService by lazy { ApiService.create(BatterySafetyService::class.java) }

    fun productionDateListPro(): Observable<BaseResponse<Any>> =
        service.getProductionDateListPro().subscribeOn(Schedulers.io())

    fun productionDateList(): Observable<BaseResponse<Any>> =
        service.getProductionDateList().subscribeOn(Schedulers.io())

    fun saveProductionDateListPro(list: List<String>) {
        MmkvStore.getInstance().putValue(KEY_PRODUCTION_DATE_LIST_PRO, GsonUtils.toJson(list))
    }

    fun saveProductionDateList(list: List<String>) {
        MmkvStore.getInstance().putValue(KEY_PRODUCTION_DATE_LIST, GsonUtils.toJson(list))
    }
}
