package com.galrador.widget.efdevicecard.ui.tou.model

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.efdevicecard.R
import com.galrador.widget.efdevicecard.bean.EFDeviceTOUChargeHistoryRequest
import com.galrador.widget.efdevicecard.bean.EFDeviceTOUChargeHistoryResponse
import com.galrador.widget.efdevicecard.bean.EFDeviceTOUChargeSummaryRequest
import com.galrador.widget.efdevicecard.bean.EFDeviceTOUChargeSummaryResponse
import com.galrador.common.operatemode.bean.PowerScheduleRequestBean
import com.galrador.common.operatemode.bean.PowerScheduleResponseBean
import com.galrador.widget.efdevicecard.bean.RequestTime
import com.galrador.widget.efdevicecard.http.HttpUtil
import api.ApiUrlConfig
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class EFDevicePowerScheduleModel {

    /**
     * SimpleDateFormat is not thread-safe. This one shared instance must not be used from several
     * threads at once.
     */
    val sdf: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    /**
     * Parses a raw data value based on special "extra" markers.
     *
     * @param extra Special marker, e.g., "fill:empty".
     * @param value Raw value in string format.
     * @param toZero Whether a "fill:empty" marker yields 0.0 instead of Float.MAX_VALUE.
     * @return Parsed Double value, 0.0 if the value is missing or not a number.
     */
    fun parseValue(
        extra: String? = null,
        value: String? = null,
        toZero: Boolean = false,
    ): Double = when {
        // Float.MAX_VALUE marks an empty point rather than a real reading, and hasValidData tests
        // for this exact value. Any change here must be matched there. With toZero set, an empty
        // point becomes 0.0, which hasValidData counts as valid data.
        extra == "fill:empty" -> if (toZero) 0.0 else Float.MAX_VALUE.toDouble()
        else -> value?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Converts watt value to localized string,
     * auto-formats to kWh from 1000W on.
     */
    fun formatWatt(watt: Double): String {
        // The 1000 threshold must match unitFor. For example, 1500 gives "1.5" in kWh and 999
        // gives "999" in Wh.
        return if (watt < 1000) formatInteger(watt) else formatDecimal(watt / 1000)
    }

    /**
     * Returns the matching unit string.
     */
    fun unitFor(watt: Double): String {
        // Keep this threshold the same as in formatWatt so the number and unit agree.
        return if (watt < 1000) StringUtils.getString(R.string.unit_wh)
        else StringUtils.getString(R.string.unit_kwh_2)
    }

    /**
     * Rounds to nearest integer using Locale/device rules.
     */
    fun formatInteger(number: Double): String {
        // The cast throws ClassCastException if the locale's NumberFormat is not a DecimalFormat.
        // The locale still picks the decimal separator.
        val fmt = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        // The bare pattern turns off grouping: 12345.4 gives "12345".
        fmt.applyPattern("0")
        fmt.roundingMode = RoundingMode.HALF_UP
        // toBigDecimal goes through the Double's decimal string, so HALF_UP acts on the printed
        // value: 2.5 gives "3" where the default HALF_EVEN would give "2".
        return fmt.format(number.toBigDecimal())
    }

    /**
     * Rounds to up to 2 decimal places using Locale/device rules.
     */
    fun formatDecimal(number: Double): String {
        val fmt = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        // Optional digits drop trailing zeros: 1.50 gives "1.5" and 2.0 gives "2".
        fmt.applyPattern("0.##")
        fmt.roundingMode = RoundingMode.HALF_UP
        // Same decimal conversion: 2.675 rounds to "2.68".
        return fmt.format(number.toBigDecimal())
    }

    /**
     * Plain concatenation adds no separator, so url carries its own leading slash, as the defaults
     * do.
     */
    private fun withBaseUrl(url: String): String  = ApiUrlConfig.httpsUrl + url

    // /tou-service/tou/strategy/data
    fun fetchPowerSchedule(
        url: String = "/tou-service/tou/strategy/data",
        sn: String,
        timezone: Int,
        strategyMode: Int = 0,
    ): Observable<BaseResponse<PowerScheduleResponseBean>> {
        val requestBean = PowerScheduleRequestBean(sn, timezone, strategyMode)
        val data = GsonUtils.toJson(requestBean)
        val params: RequestBody = data.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return HttpUtil.getApiService().getPowerSchedule(withBaseUrl(url), params)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    // /tou-service/tou/strategy/publish
    fun publishPowerSchedule(
        url: String = "/tou-service/tou/strategy/publish",
        sn: String,
        timezone: Int,
        strategyMode: Int = 0,
    ): Observable<BaseResponse<PowerScheduleResponseBean>> {
        val requestBean = PowerScheduleRequestBean(sn, timezone, strategyMode)
        val data = GsonUtils.toJson(requestBean)
        val params: RequestBody = data.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return HttpUtil.getApiService().publishPowerSchedule(withBaseUrl(url), params)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    /**
     * Fetch Charge History data.
     *
     * @param sn Device Serial Number
     * @param timezone Timezone
     * @param beginTime Start date string
     * @param endTime End date string
     */
    fun fetchChargeHistory(
        sn: String,
        timezone: Int,
        beginTime: String,
        endTime: String
    ): Observable<BaseResponse<MutableList<EFDeviceTOUChargeHistoryResponse>>> {
        val requestBean = EFDeviceTOUChargeHistoryRequest(sn, timezone, timeRange = RequestTime(beginTime, endTime))
        val data = GsonUtils.toJson(requestBean)
        val params: RequestBody = data.toRequestBody(
            "application/json;charset=utf-8".toMediaTypeOrNull()
        )
        return HttpUtil.getApiService().getChargeHistory(params)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }


    /**
     * Fetch Charge Summary data.
     *
     * @param sn Device Serial Number
     * @param timezone Timezone
     * @param beginTime Start date string
     * @param endTime End date string
     */
    fun fetchChargeSummary(
        sn: String,
        timezone: Int,
        beginTime: String,
        endTime: String
    ): Observable<BaseResponse<MutableList<EFDeviceTOUChargeSummaryResponse>>> {
        val requestBean = EFDeviceTOUChargeSummaryRequest(sn, timezone, timeRange = RequestTime(beginTime, endTime))
        val data = GsonUtils.toJson(requestBean)
        val params: RequestBody = data.toRequestBody(
            "application/json;charset=utf-8".toMediaTypeOrNull()
        )
        return HttpUtil.getApiService().getChargeSummary(params)
            .compose(RxSchedulerUtils.IoMainTransformer())

    }

    /**
     * Helper to extract value and extra text of the first summary item with the given key.
     */
    fun findSummaryValue(
        data: MutableList<EFDeviceTOUChargeSummaryResponse>,
        key: String
    ): Pair<Double, String> {
        // Only the first item with a matching key is used. A missing key yields (0.0, "-").
        val item = data.firstOrNull { it.indexName == key }
        return Pair(item?.indexValue ?: 0.0, item?.extra ?: "-")
    }

    /**
     * Returns true if at least one data value in [data] or [dataMore] is not equal to Float.MAX_VALUE.
     * If not, returns false.
     */
    fun hasValidData(data: MutableList<Double>, dataMore: MutableList<Double> = ArrayList()): Boolean {
        // Compares against the Float.MAX_VALUE marker from parseValue. Empty lists, or lists
        // holding only markers, give false.
        return (data.any { it != Float.MAX_VALUE.toDouble() }
                || dataMore.any { it != Float.MAX_VALUE.toDouble() })
    }
}
