/*
 * Loads a device's electricity rate plans, sorts them into active, pending and expired groups,
 * adds UI header and add-button items, and publishes the list through rateListRsp. refreshRates
 * starts the process: it resets the page, clears the rate cache, fetches the plan list, requests
 * settings data and fetches the device timezone. The plan list and the timezone callback both call
 * EleUtils.setTimeZone, so the response that arrives last sets the zone.
 */
package com.galrador.electric.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.util.XlogLogger
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.electric.R
import com.galrador.electric.api.eleApi
import com.galrador.electric.bean.DevicePropertyResponse
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TimeZone

class EleRateListViewModel(application: Application) : BaseLifeViewModel(application) {

    companion object {
        const val TAG = "EleRateListViewModel"
    }

    private val repository = EleSettingsRepository()
    /**
     * Set to 0 in refreshRates and passed as the page to fetchRateList.
     */
    private var currentPage: Int = 0

    /**
     * Observers get the response on success, or null on failure. Only successful, non-empty
     * responses are sorted and given header and button items.
     */
    val rateListRsp: MutableLiveData<BaseResponse<MutableList<ElePlanDetailInfo>>> = MutableLiveData()

    private fun fetchRateList(sn: String?, spaceId: String?, type: Int? = null, page: Int = 0, size: Int = 30) {
        repository.fetchPlanDetails(this, sn, spaceId, type, page, size)
            .subscribe(object : BaseResponseObserver<MutableList<ElePlanDetailInfo>>() {
                override fun onSuccess(response: BaseResponse<MutableList<ElePlanDetailInfo>>) {
                    XlogLogger.debugTagged(TAG, "fetchRateList  code: ${response.code} ,msg: ${response.message}")
                    // Failed or empty responses skip sorting and decoration but are still posted
                    // unchanged.
                    if (response.isSuccess && response.data.isNotEmpty()) {
                        val rateList = response.data
                        if (rateList.size > 1) {
                            // Sort keys are compared as strings, so the 0/1/2 prefix groups plans
                            // first, and the date text orders them inside each group.
                            rateList.sortWith { o1, o2 ->
                                buildSortKey(o1).compareTo(buildSortKey(o2))
                            }
                        }
                        // The list is changed in place, so the posted response carries the
                        // inserted header and button items.
                        addDividers(response.data)

                        // This is read after the headers were added, so header and button items
                        // are skipped.
                        val zoneId = response.data.firstOrNull { it.itemTypeUi == null }?.zoneId
                        zoneId?.let {
                            EleUtils.setTimeZone(TimeZone.getTimeZone(it))
                        }
                    }
                    rateListRsp.postValue(response)
                }

                override fun onFailure(e: Throwable?) {
                    XlogLogger.errorTagged(TAG, "savePlanInfo service failed $e")
                    // Posting null means observers must handle a null response.
                    rateListRsp.postValue(null)
                }
            })
    }

    /**
     * Runs after sorting. Each insert shifts the indices used by later steps, so the order of the
     * steps matters. Example: [active A, pending P] becomes [A, future header, P], then the add
     * button goes in after A: [A, button, header, P].
     */
    private fun addDividers(list: MutableList<ElePlanDetailInfo>) {
        // Add the "future" header (item type 100) before the first pending plan
        val pendingIndex = list.indexOfFirst {
            it.convertToDateBean().isPending
        }
        if (pendingIndex >= 0) {
            list.add(
                pendingIndex,
                ElePlanDetailInfo(planName = StringUtils.getString(R.string.electricity_type_future), itemTypeUi = 100)
            )
        }

        // Add the "invalid" header (item type 100) before the first expired plan
        val expiredIndex = list.indexOfFirst { it.convertToDateBean().isExpired }
        if (expiredIndex >= 0) {
            list.add(
                expiredIndex,
                ElePlanDetailInfo(planName = StringUtils.getString(R.string.electricity_type_invalid), itemTypeUi = 100)
            )
        }

        // Add the add button (item type 101) right after the first plan that is not a header
        if (list.isNotEmpty()) {
            // If no item has a null itemTypeUi, indexOfFirst returns -1, so the button goes in at
            // index 0.
            val addBtnIndex = list.indexOfFirst { it.itemTypeUi == null } + 1
            list.add(addBtnIndex, ElePlanDetailInfo(itemTypeUi = 101))
        }
    }

    /**
     * build sort key based on plan status
     * format: "0_startDate" (active), "1_startDate" (pending), "2_dateDiff" (expired)
     */
    private fun buildSortKey(date: ElePlanDetailInfo): String {
        val dateBean = date.convertToDateBean()
        return when {
            dateBean.isActive -> "0_${date.startDate}"
            dateBean.isPending -> "1_${date.startDate}"
            else -> "2_${dateDiff(date.startDate).padStart(10, '0')}"     // expired, sort by date diff
        }
    }

    private fun dateDiff(date: String?): String {
        val todayInt = parseDateInt(EleUtils.currentDate())
        val startDateInt = parseDateInt(date)
        // This is a difference of yyyyMMdd integers, not a count of days: 20221001 - 20220930 =
        // 71.
        return (todayInt - startDateInt).toString()
    }

    /**
     * convert date string to int by removing dashes (2022-09-24 -> 20220924),
     * falling back to the string's hash code when it is not a number
     */
    private fun parseDateInt(str: String?): Int {
        return try {
            // A null string gives 0.
            str?.replace("-", "")?.toInt() ?: 0
        } catch (e: Exception) {
            str?.hashCode() ?: 0
        }
    }

    private fun fetchTimezone(sn: String?) {
        requestDeviceProperty(sn)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(TimezoneCallback())
    }

    /**
     * The EleUtils.useAltPropertyApi flag picks which property endpoint to call.
     */
    private fun requestDeviceProperty(sn: String?) =
        if (EleUtils.useAltPropertyApi()) eleApi().getDevicePropertyAlt(sn) else eleApi().getDeviceProperty(sn)

    /**
     * Updates the shared EleUtils timezone only when the response holds a timezone. Failures are
     * only logged.
     */
    private class TimezoneCallback : BaseResponseObserver<DevicePropertyResponse>() {
        override fun onSuccess(response: BaseResponse<DevicePropertyResponse>?) {
            super.onSuccess(response)
            response?.data?.timezone?.let { zoneId ->
                XlogLogger.debugTagged(TAG, "onResponse: zoneId = $zoneId")
                EleUtils.setTimeZone(TimeZone.getTimeZone(zoneId))
            }
        }

        override fun onFailure(e: Throwable?) {
            XlogLogger.errorTagged(TAG, "onThrowable: e: $e")
        }
    }

    fun loadPlans(sn: String?) {
        repository.querySupportTypes(this, sn)
    }

    fun refreshRates(sn: String?, spaceId: String?, type: Int? = null) {
        currentPage = 0
        // The cache is cleared before any of the new requests start.
        EleUtils.rateCache().clear()
        fetchRateList(sn, spaceId, type, currentPage)
        // A null sn becomes an empty string and a null type becomes 1 for the settings request,
        // while fetchRateList gets type as it was passed.
        repository.getSettingsData(this, sn ?: "", spaceId, type ?: 1, null)
        fetchTimezone(sn)
    }
}
