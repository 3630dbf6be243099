/*
 * Loads, saves and caches a device's electricity bill settings and records which plan types the
 * device supports. getSettingsData first hands back any cached bill that has date ranges, then
 * fetches from EleApi unless localOnly allows it to stop there, so the callback can run twice:
 * once from cache and once from the network. Each bill from the cache or the server has its date
 * ranges sorted and labelled before delivery. The bill is cached after a successful fetch or save,
 * under the key from buildCacheKey. Requests are bound to the caller's Scope through RxLife.
 */
package com.galrador.electric.repositories

import com.blankj.utilcode.util.StringUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.utils.UserPrefs
import com.galrador.electric.R
import com.galrador.electric.api.EleApi
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.EleTypes
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.SupportEleTypes
import com.galrador.electric.utils.EleUtils
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.Scope
import com.rxjava.rxlife.ObservableLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.util.MmkvStore
import app.util.XlogLogger
import ble.ResultCallback
import io.reactivex.rxjava3.schedulers.Schedulers
import api.BaseResponseObserver

class EleSettingsRepository {

    companion object {
        const val IS_LOCAL_DEBUG = false

        private const val KEY_ELECTRIC_SETTINGS = "key_electric_settings"

        const val TAG = "EleSettingsRepository"
    }

    /**
     * Read once when the repository is built, so every cache key from this instance uses the
     * account that was active at that moment.
     */
    private val userId: Long = UserPrefs.account

    // Cache key per device, space, plan type and user
    private fun buildCacheKey(sn: String, spaceId: String?, type: Int): String {
        // A null spaceId gives an empty segment, so null and "" share one entry; for example sn
        // "A1", null space, type 2 and user 7 give "key_electric_settings_A1__2_7".
        return "${KEY_ELECTRIC_SETTINGS}_${sn}_${spaceId ?: ""}_${type}_${userId}"
    }

    /**
     * Returns null when nothing is stored. Labels are worked out again on load, so they reflect
     * the current date and not the date when the bill was cached.
     */
    private fun loadCachedBill(sn: String, spaceId: String?, type: Int): ElectricBill? {
        val kv = MmkvStore.getInstance()
        val cacheKey = buildCacheKey(sn, spaceId, type)
        val cachedBill = kv.getParcelable(cacheKey, ElectricBill::class.java, null)
        return cachedBill?.apply {
            dateRangeList?.let {
                markDateRangeTypes(it)
            }
        }
    }

    fun getSettingsData(
        scope: Scope,
        sn: String,
        spaceId: String?,
        type: Int,
        callback: ResultCallback<ElectricBill>?,
        localOnly: Boolean = false
    ) {
        val cachedBill = loadCachedBill(sn, spaceId, type)
        // A cached bill with a null or empty dateRangeList is treated as missing, so the caller
        // hears nothing until the network answers.
        if (cachedBill != null && !cachedBill.dateRangeList.isNullOrEmpty()) {
            cachedBill.symbol?.let { EleUtils.updateSymbol(it) }
            callback?.onSuccess(cachedBill)
        }
        // localOnly stops the request only when the cache was actually delivered; without a usable
        // cache the server is still asked.
        if (localOnly && cachedBill != null && !cachedBill.dateRangeList.isNullOrEmpty()) {
            return
        }
        EleApi.getElectricBill(sn, spaceId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.toMain(scope))
            .subscribe(object : BaseResponseObserver<ElectricBill>() {
                override fun onSuccess(baseResponse: BaseResponse<ElectricBill>?) {
                    XlogLogger.debugTagged(
                        TAG,
                        "onResponse: resp: ${baseResponse?.data?.dateRangeList?.size}"
                    )
                    val bill = baseResponse?.data

                    // Error code -1 means the server answered without success or data; -2 in
                    // onFailure means the request itself failed.
                    if (baseResponse != null && baseResponse.isSuccess && bill != null) {
                        XlogLogger.debugTagged(TAG, "data -> ${bill}")
                        // Missing identity fields are filled from the request arguments, so a
                        // later saveData of this bill uses the same cache key.
                        if (bill.sn.isNullOrEmpty()) {
                            bill.sn = sn
                        }
                        if (bill.spaceId.isNullOrEmpty()) {
                            bill.spaceId = spaceId
                        }
                        // A type of zero or below is treated as unset.
                        if (bill.type <= 0) {
                            bill.type = type
                        }
                        bill.dateRangeList?.let {
                            markDateRangeTypes(it)
                        }
                        bill.symbol?.let { EleUtils.updateSymbol(it) }
                        // Stored under the requested sn, spaceId and type, which loadCachedBill
                        // will look up next time.
                        cacheBill(sn, spaceId, type, bill)
                        callback?.onSuccess(bill)
                    } else {
                        callback?.onError(-1)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    XlogLogger.errorTagged(TAG, "request service failed ${throwable}")
                    callback?.onError(-2, throwable?.message)
                }
            })
    }

    fun fetchPlanDetails(
        scope: Scope,
        sn: String?,
        spaceId: String?,
        type: Int? = null,
        page: Int = 0,
        size: Int = 30
    ): ObservableLife<BaseResponse<MutableList<ElePlanDetailInfo>>?> {
        // Only builds the lifecycle-bound stream; nothing is sent until the caller subscribes to
        // the returned value.
        return EleApi.getPlanDetails(page = page, size = size, sn = sn, spaceId = spaceId, type = type)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .to(RxLife.toMain(scope)) as ObservableLife<BaseResponse<MutableList<ElePlanDetailInfo>>?>
    }

    fun querySupportTypes(
        scope: Scope,
        sn: String?,
        block: ((code: Int) -> Unit)? = null
    ) {
        EleApi.querySupportTypes(sn = sn)
            .subscribeOn(Schedulers.io())
            .to(RxLife.toMain(scope))
            .subscribe(object : BaseResponseObserver<List<SupportEleTypes>>() {
                override fun onSuccess(baseResponse: BaseResponse<List<SupportEleTypes>>) {
                    XlogLogger.debugTagged(TAG, "querySupportType  code: ${baseResponse.code} ")
                    // The support list is stored only on success, but block gets the server code
                    // either way, and -1 when the request fails.
                    if (baseResponse.isSuccess) {
                        storeSupportTypes(sn, baseResponse.data)
                    }
                    block?.invoke(baseResponse.code)
                }

                override fun onFailure(throwable: Throwable?) {
                    XlogLogger.errorTagged(TAG, "querySupportType service failed ${throwable}")
                    block?.invoke(-1)
                }
            })
    }

    fun saveData(
        scope: Scope, data: ElectricBill,
        callback: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        EleApi.saveElectricBill(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.toMain(scope))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                    XlogLogger.debugTagged(TAG, "request success -> $baseResponse")
                    if (baseResponse != null && baseResponse.isSuccess) {
                        // Cached under the bill's own sn, spaceId and type; a bill without an sn
                        // is saved on the server but not cached.
                        data.sn?.let { cacheBill(it, data.spaceId, data.type, data) }
                        callback.invoke(true, baseResponse.message)
                    } else {
                        callback.invoke(false, baseResponse?.message)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    XlogLogger.errorTagged(TAG, "request service failed ${throwable}")
                    callback.invoke(false, null)
                }
            })
    }



    fun cacheBill(sn: String, spaceId: String?, type: Int, data: ElectricBill) {
        val kv = MmkvStore.getInstance()
        kv.putValue(buildCacheKey(sn, spaceId, type), data)
    }

    private fun storeSupportTypes(sn: String?, list: List<SupportEleTypes>) {
        // The shared country list is cleared even when no "auto" entry exists, which leaves it
        // empty.
        val autoData = list.firstOrNull { it.planModeOperation == "auto" }
        EleUtils.getCountryList().clear()
        autoData?.region?.let { EleUtils.getCountryList().addAll(it) }
        val supportTypes = list.firstOrNull { it.planModeOperation == "customSetting" }
        // Without a "customSetting" entry the previously stored flag for this sn is left as it
        // was.
        if (supportTypes != null) {
            // Combine the supported custom plan types into one flag value
            var allType = 0
            supportTypes.playType?.forEach {
                val type = when (it) {
                    "Time-Of-Use" -> EleTypes.ADD_PERIOD.id
                    "Fixed" -> EleTypes.ADD_CONSTANT.id
                    else -> EleTypes.ADD_STAGE.id
                }
                // Each label sets its flag, and any unknown label counts as ADD_STAGE.
                allType = allType or type
            }
            XlogLogger.debugTagged("EleRateListViewModel", "saveEleTypeConfig: $allType")
            val kv = MmkvStore.getInstance()
            // A null sn is written into the key as the text "null" by the string template.
            kv.putValue("key_support_custom_type__${sn}", allType)
        }
    }

    // Sort key: leading ranges first, then future ones, then the rest
    private fun rangeCacheKey(date: DateRange): String {
        // The leading digit groups the ranges. A range that is both leading and future goes in
        // group 0. Within a group, ranges are ordered by the text of startDate.
        return if (EleUtils.isLeadingRange(date)) {
            "0_${date.startDate}"
        } else if (EleUtils.isFutureRange(date)) {
            "1_${date.startDate}"
        } else {
            "2${date.startDate}"
        }
    }

    /**
     * Sorts the list in place, clears every label, then labels only the first invalid range and
     * the first future range. If one range is both, it is set twice and ends with the future
     * label.
     */
    private fun markDateRangeTypes(list: MutableList<DateRange>) {
        if (list.isEmpty()) return
        // A one-element list needs no sorting, but it still goes through the relabelling below.
        if (list.size > 1) {
            list.sortWith { a, b ->
                compareValues(rangeCacheKey(a), rangeCacheKey(b))
            }
        }
        list.forEach { it.showType = null }
        val invalidRange = list.firstOrNull { EleUtils.isInvalidRange(it) }
        invalidRange?.showType = StringUtils.getString(R.string.electricity_type_invalid)
        val futureRange = list.firstOrNull { EleUtils.isFutureRange(it) }
        futureRange?.showType = StringUtils.getString(R.string.electricity_type_future)
    }
}
