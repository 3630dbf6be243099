package com.galrador.electric.repositories

import com.galrador.base.http.BaseResponse
import com.galrador.electric.api.EleApi
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.ElectricityTimeType
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.Scope
import api.BaseResponseObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The electricity settings other modules show for a device: its currency unit and the price of
 * the plan in force today, read from the device's settings in the cloud (EleApi). Each answer is
 * delivered once on the main thread; a failed request answers null.
 */
class EleSettingProviderImp {

    fun queryElectricUnit(scope: Scope, sn: String?, block: (String?) -> Unit) {
        loadBill(scope, sn, 1) { bill -> block(bill?.symbol) }
    }

    fun queryElectricPrice(scope: Scope, sn: String?, type: Int, block: (String?) -> Unit) {
        loadBill(scope, sn, type) { bill -> block(bill?.dateRangeList?.firstOrNull { isInForce(it) }?.price) }
    }

    private fun loadBill(scope: Scope, sn: String?, type: Int, block: (ElectricBill?) -> Unit) {
        if (sn.isNullOrEmpty()) {
            block(null)
            return
        }
        EleApi.getElectricBill(sn, null, type)
            .subscribeOn(Schedulers.io())
            .to(RxLife.toMain(scope))
            .subscribe(object : BaseResponseObserver<ElectricBill>() {
                override fun onResponse(response: BaseResponse<ElectricBill>?) {
                    block(if (response != null && response.isSuccess) response.data else null)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    block(null)
                }
            })
    }

    /** A permanent plan, or a periodic one whose dates (yyyy-MM-dd text) include today. */
    private fun isInForce(range: DateRange): Boolean {
        if (range.electricityTimeType == ElectricityTimeType.Permanent.value) return true
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        return range.startDate <= today && today <= range.endDate
    }
}
