/*
 * Fetches the data for choosing an electricity plan from the eleApi service (countries, states,
 * suppliers per state, plans per supplier and plan details) and publishes each result to LiveData
 * that the UI observes. Every API request is bound to this view model through RxLife.to(this), so
 * it is disposed with the view model's lifecycle. Supplier and plan lists live in per-key maps: a
 * caller gets the LiveData from getSupplierListRespByState or getPlanListRespByUtility, observes
 * it, then calls the matching load method, which posts into that same entry. A failed request
 * posts null rather than an error object, so observers treat null as failure.
 */
package com.galrador.electric.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.util.JsonUtils
import app.util.MmkvStore
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.electric.api.eleApi
import com.galrador.electric.bean.EleCountryItemBean
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.ElePlanSaveInfo
import com.galrador.electric.bean.ElectricitySetting
import com.galrador.electric.bean.PlanInfo
import com.galrador.electric.bean.StateInfo
import com.galrador.electric.bean.SupplierInfo
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap

class EleSelectInfoViewModel(application: Application) : BaseLifeViewModel(application) {

    /**
     * LazyThreadSafetyMode.NONE skips locking; the repository is only read from loadCountryList.
     */
    private val repository: EleSettingsRepository by lazy(LazyThreadSafetyMode.NONE) {
        EleSettingsRepository()
    }

    /**
     * Holds the latest state list response, or null after a failed request.
     */
    var stateListResp = MutableLiveData<BaseResponse<List<StateInfo>>?>()

    /**
     * State code whose supplier list request is in flight.
     */
    @Volatile
    var loadingStateCode:String? = null
    /**
     * One LiveData per state code, created on demand and never removed, so an observer of a state
     * also receives later reloads of that state.
     */
    private var utilityResp = ConcurrentHashMap<String, MutableLiveData<BaseResponse<List<SupplierInfo>>?>>()

    /**
     * Utility id whose plan list request is in flight.
     */
    @Volatile
    var loadingUtilityID:String? = null
    /**
     * One LiveData per utility id, filled by loadPlanList; entries are never removed.
     */
    private val planListResp = ConcurrentHashMap<String, MutableLiveData<BaseResponse<List<PlanInfo>>?>>()


    /**
     * Filled only by requestPlanDetail, with no caching.
     */
    val planDetailResp = MutableLiveData<BaseResponse<ElePlanDetailInfo>?>()

    /**
     * Filled by loadPlanDetailInfo, either from the MmkvStore cache or through PlanDetailCallback.
     */
    val thirdPlanDetailResp = MutableLiveData<BaseResponse<ElePlanDetailInfo>?>()

    /**
     * Shared by savePlanInfo and savePlan, so a posted value does not show which call produced it.
     */
    val savePlanResp = MutableLiveData<BaseResponse<Any>?>()

    val deletePlanResp = MutableLiveData<BaseResponse<Any>?>()

    /**
     * The first value is true when the list came from EleUtils without a request, or when the
     * repository reported errorCode 0; the second is EleUtils' country list at posting time.
     */
    val countryListResp = MutableLiveData<Pair<Boolean, List<EleCountryItemBean>>>()



    /**
     * Network callback for loadPlanDetailInfo. It stores a usable detail as JSON under cacheKey,
     * so a later call with isFromCache = true and the same bean fields can read it back. It posts
     * every response, unsuccessful ones included, and posts null on failure.
     */
    private class PlanDetailCallback(
        private val cacheKey: String,
        private val viewModel: EleSelectInfoViewModel
    ) : BaseResponseObserver<ElePlanDetailInfo>() {

        override fun onSuccess(response: BaseResponse<ElePlanDetailInfo>?) {
            // Only successful responses carrying data are written, so an error reply never
            // overwrites a cached detail.
            if (response?.isSuccess == true && response.data != null) {
                MmkvStore.getInstance().putValue(cacheKey, JsonUtils.toJson(response.data))
            }
            viewModel.thirdPlanDetailResp.postValue(response)
        }

        override fun onFailure(e: Throwable?) {
            XlogLogger.errorTagged(TAG, "request service failed $e")
            viewModel.thirdPlanDetailResp.postValue(null)
        }
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null key is ignored here instead of throwing.
     */
    private fun initUtilityResp(key: String?) {
        if (key == null) {
            return
        }

        if (!utilityResp.containsKey(key)) {
            utilityResp[key] = MutableLiveData()
        }
    }

    /**
     * Creates the entry before returning it, so the UI can observe a utility before loadPlanList
     * for it has started.
     */
    fun getPlanListRespByUtility(utilityKey: String?): MutableLiveData<BaseResponse<List<PlanInfo>>?>? {
        if (utilityKey == null) {
            return null
        }

        initPlanListResp(utilityKey)
        return planListResp[utilityKey]
    }


    /**
     * Returns null for a null key; otherwise it returns the same entry that loadSupplierList posts
     * into.
     */
    fun getSupplierListRespByState(stateKey: String?): MutableLiveData<BaseResponse<List<SupplierInfo>>?>? {
        if (stateKey == null) {
            return null
        }

        initUtilityResp(stateKey)
        return utilityResp[stateKey]
    }

    private fun initPlanListResp(utilityKey: String?) {
        if (utilityKey == null) {
            return
        }

        if (!planListResp.containsKey(utilityKey)) {
            planListResp[utilityKey] = MutableLiveData()
        }
    }



    /**
     * When EleUtils already holds countries, it posts them at once, with no request and no loading
     * state. Otherwise it re-reads EleUtils after the repository callback, so the posted list is
     * whatever the query left there.
     */
    fun loadCountryList(sn: String?) {
        if (EleUtils.getCountryList().isNotEmpty()) {
            countryListResp.postValue(Pair(true, EleUtils.getCountryList()))
            return
        }

        postLoading()
        repository.querySupportTypes(this, sn) { errorCode ->
            postIdle()
            countryListResp.postValue(
                Pair(
                    errorCode == 0,
                    EleUtils.getCountryList()
                )
            )
        }
    }


    /**
     * Has no in-flight guard: each call sends a new request, and results are posted from the IO
     * thread.
     */
    fun loadStateList(sn: String?, countryCode: String?, planType: String?) {
        eleApi().getStateList(
            null,
            sn,
            countryCode,
            planType
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.io()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<List<StateInfo>>() {
            override fun onSuccess(response: BaseResponse<List<StateInfo>>?) {
                stateListResp.postValue(response)
            }

            override fun onFailure(throwable: Throwable?) {
                stateListResp.postValue(null)
                XlogLogger.errorTagged(TAG, "request service failed $throwable")
            }

        })
    }


    /**
     * Sends at most one request per state while that state is still loading. For example, two
     * calls for "CA" before the reply send one request, and both callers' observers get its
     * result. Only one code is tracked, so a call for "TX" replaces "CA" as the marker.
     */
    fun loadSupplierList(stateInfo:EleDataBean?) {
        val stateCode = stateInfo?.state
        // The entry is created before the guard, so even a skipped call leaves a LiveData to
        // observe.
        initUtilityResp(stateCode)
        if (stateCode == null || loadingStateCode == stateCode) {
            XlogLogger.errorTagged(TAG, "loadUtilityList: skip request after loading")
            return
        }
        loadingStateCode = stateCode
        eleApi().getSupplierList(
            null,
            stateInfo?.sn,
            stateInfo?.countryCode,
            stateInfo?.planType,
            stateInfo?.state
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<List<SupplierInfo>>() {
            override fun onSuccess(response: BaseResponse<List<SupplierInfo>>?) {
                // Clearing the marker lets the next call for this state request again.
                loadingStateCode = null
                utilityResp[stateCode]?.postValue(response)
                XlogLogger.debugTagged(TAG, "post value -> $response")
            }

            override fun onFailure(throwable: Throwable?) {
                XlogLogger.errorTagged(TAG, "request service failed $throwable")
                utilityResp[stateCode]?.postValue(null)
                loadingStateCode = null
            }

        })
    }

    /**
     * Follows the same pattern as loadSupplierList, keyed by utility id and tracked through
     * loadingUtilityID.
     */
    fun loadPlanList(utilityID: String?) {
        initPlanListResp(utilityID)
        if (utilityID == null || loadingUtilityID == utilityID) {
            XlogLogger.errorTagged(
                TAG,
                "loadUtilityList: skip request after loading")
            return
        }
        loadingUtilityID = utilityID
        eleApi().getPlanList(
            null,
            utilityID
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.io()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<List<PlanInfo>>() {
            override fun onSuccess(response: BaseResponse<List<PlanInfo>>?) {
                planListResp[utilityID]?.postValue(response)
                loadingUtilityID = null
            }

            override fun onFailure(throwable: Throwable?) {
                XlogLogger.errorTagged(TAG, "request service failed $throwable")
                planListResp[utilityID]?.postValue(null)
                loadingUtilityID = null
            }

        })
    }

    /**
     * Each call requests again and posts into the single planDetailResp, whatever the planId.
     */
    fun requestPlanDetail(planId: String?) {
        eleApi().getPlanDetail(
            null,
            planId
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.io()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<ElePlanDetailInfo>() {
            override fun onSuccess(response: BaseResponse<ElePlanDetailInfo>?) {
                XlogLogger.debugTagged(TAG, "getPlanDetailInfo  sg: ${response?.message},")
                planDetailResp.postValue(response)
            }

            override fun onFailure(throwable: Throwable?) {
                XlogLogger.errorTagged(TAG, "getPlanDetailInfo failed $throwable")
                planDetailResp.postValue(null)
            }

        })
    }

    /**
     * A null info returns before postLoading. Both result paths call postIdle, so the loading
     * state is not left on.
     */
    fun savePlanInfo(info: ElePlanSaveInfo?) {
        if (info == null) {
            return
        }
        postLoading()
        eleApi().savePlanInfo(
            null,
            info
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.io()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                XlogLogger.debugTagged(TAG, "savePlanInfo service code: ${response?.code} ,msg: ${response?.message},")
                savePlanResp.postValue(response)
                postIdle()
            }

            override fun onFailure(throwable: Throwable?) {
                XlogLogger.errorTagged(TAG, "savePlanInfo service failed $throwable")
                postIdle()
                savePlanResp.postValue(null)
            }

        })
    }

    fun loadPlanDetailInfo(dataBean:EleDataBean?, isFromCache: Boolean = false) {
        // Built from six bean fields joined with no separator; null fields render as the text
        // "null", so a bean with missing values still gets a key.
        val cacheKey = "ele_detail_info${dataBean?.scheduleID}${dataBean?.electricityType}${dataBean?.sn}${dataBean?.state}${dataBean?.countryCode}${dataBean?.planType}"
        // A non-empty cache entry that parses ends the call here. If parsing throws, or the entry
        // is empty, the call falls through to the network.
        if (isFromCache) {
            val cacheData = MmkvStore.getInstance().getStringOrDefault(cacheKey, "")
                XlogLogger.debugTagged(TAG, "loadPlanListDetail: cacheData = $cacheData")
            if (!cacheData.isNullOrEmpty()) {
                try {
                    val cacheInfo = JsonUtils.fromJson(cacheData, ElePlanDetailInfo::class.java)
                    val baseResponse = BaseResponse<ElePlanDetailInfo>()
                    // Wraps the cached detail in a fresh BaseResponse with code 0, so observers
                    // receive it in the same shape as a network reply.
                    baseResponse.code = 0
                    baseResponse.data = cacheInfo
                    thirdPlanDetailResp.postValue(baseResponse)
                    return
                } catch (ex: Exception) {
                    XlogLogger.errorTagged(TAG, "loadPlanListDetail: ex: ${ex}")
                }
            }
        }

        // electricityType is sent as a string. PlanDetailCallback writes back under the same
        // cacheKey, which links this path to the cache read above.
        eleApi().queryPlanDetail(
            null,
            dataBean?.sn,
            dataBean?.countryCode,
            dataBean?.planType,
            dataBean?.state,
            dataBean?.scheduleID,
            dataBean?.electricityType?.toString()
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.io()
        ).to(
            RxLife.to(this)
        ).subscribe(PlanDetailCallback(cacheKey, this))
    }

    /**
     * Clears the loading state before posting, on both success and failure.
     */
    fun deletePlan(planId: String?) {
        postLoading()
        eleApi().deletePlan(
            null,
            planId
        ).observeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                XlogLogger.debugTagged(TAG, "getPlanDetailInfo  sg: ${response?.message}")
                postIdle()
                deletePlanResp.postValue(response)
            }

            override fun onFailure(throwable: Throwable?) {
                XlogLogger.errorTagged(TAG, "getPlanDetailInfo failed $throwable")
                postIdle()
                deletePlanResp.postValue(null)
            }

        })

    }

    /**
     * Uses a different endpoint from savePlanInfo but shares its null check, loading handling and
     * savePlanResp.
     */
    fun savePlan(info: ElePlanSaveInfo?) {
        if (info == null) {
            return
        }
        postLoading()
        eleApi().savePlan(
            null,
            info
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.io()
        ).to(
            RxLife.to(this)
        ).subscribe(object : BaseResponseObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) {
                XlogLogger.debugTagged(TAG, "savePlanResp  sg: ${response?.message}")
                postIdle()
                savePlanResp.postValue(response)
            }

            override fun onFailure(throwable: Throwable?) {
                XlogLogger.errorTagged(TAG, "savePlanResp failed $throwable")
                postIdle()
                savePlanResp.postValue(null)
            }

        })

    }

    /**
     * Builds a plan detail from the bean locally, with no request. settings always holds one
     * ElectricitySetting that carries the bean's price. electricityTimeType defaults to 1 when the
     * bean or that field is null, so a null info yields a detail whose other fields are null.
     */
    fun toPlanDetailInfo(info:EleDataBean?): ElePlanDetailInfo {
        val settings = listOf(
            ElectricitySetting(
                4,
                null,
                info?.price,
                null,
            )
        )
        return ElePlanDetailInfo(
            id = info?.planId,
            state = info?.state,
            utilityName = info?.utilityName,
            countryCode = info?.countryCode,
            countryName = info?.countryName,

            electricityType = info?.electricityType,
            sn = info?.sn,

            symbol = info?.symbol,


            electricityTimeType = info?.electricityTimeType ?: 1,
            startDate = info?.startDate,
            endDate = info?.endDate,
            settings = settings,
        )

    }

    companion object {
        /**
         * The tag used for every log line in this view model and its PlanDetailCallback.
         */
        const val TAG = "EleSelectInfoViewModel"
    }
}
