package com.galrador.workorder.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiUrlConfig
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.matter.ApiService
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.workorder.api.WorkOrderApi
import com.galrador.workorder.bean.Attachment
import com.galrador.workorder.bean.CountryInfo
import com.galrador.workorder.bean.TagBean
import com.galrador.workorder.bean.WorkOrderDetailBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The work order shown by the detail pages (DetailFaultFragment and its kinds). The host screen
 * posts the order to detail; each page binds it when it arrives.
 * The create forms (CreateFaultFragment and its kinds) load their pick lists (the user's devices,
 * the countries, the consult tags) and file the new order through it.
 */
class WorkOrderDetailViewModel(application: Application) : BaseLifeViewModel(application) {
    val detail = MutableLiveData<WorkOrderDetailBean?>()

    private var deviceList: MutableList<SystemDeviceBean>? = null
    private var countryList: MutableList<CountryInfo>? = null
    private val tagList: MutableList<TagBean> = mutableListOf()

    /** Set when the tag list has been refilled. */
    val tagListChanged = MutableLiveData<Boolean>()

    /** true once a submitted order is accepted, false when it is refused or fails. */
    val createResult = MutableLiveData<Boolean>()

    private val workOrderApi: WorkOrderApi
        get() = ApiService.createService(ApiUrlConfig.httpsUrl, WorkOrderApi::class.java)

    fun getDeviceList(): MutableList<SystemDeviceBean>? = deviceList

    fun getCountryList(): MutableList<CountryInfo>? = countryList

    /** The same list instance on every call, so an adapter holding it sees each refill. */
    fun getTagList(): MutableList<TagBean> = tagList

    /** Loads the user's devices (all states, first page); [onLoaded] gets whether it worked. */
    fun requestDeviceList(onLoaded: (Boolean) -> Unit) {
        ApiClientFactory.createApi().getDeviceList(1, DEVICE_PAGE_SIZE, -1, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<BasePagingLoadResponse<SystemDeviceBean>>() {
                override fun onSuccess(response: BaseResponse<BasePagingLoadResponse<SystemDeviceBean>>?) {
                    super.onSuccess(response)
                    val ok = response != null && response.isSuccess
                    if (ok) deviceList = response?.data?.content?.toMutableList() ?: mutableListOf()
                    onLoaded(ok)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    onLoaded(false)
                }
            })
    }

    fun requestCountryList(onLoaded: (Boolean) -> Unit) {
        workOrderApi.getCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<CountryInfo>>() {
                override fun onSuccess(response: BaseResponse<List<CountryInfo>>?) {
                    super.onSuccess(response)
                    val ok = response != null && response.isSuccess
                    if (ok) countryList = response?.data?.toMutableList() ?: mutableListOf()
                    onLoaded(ok)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    onLoaded(false)
                }
            })
    }

    /** Refills the consult tags (case type 1). */
    fun requestTagList() {
        workOrderApi.getTags(CASE_TYPE_CONSULT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<TagBean>>() {
                override fun onSuccess(response: BaseResponse<List<TagBean>>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) {
                        tagList.clear()
                        response.data?.let { tagList.addAll(it) }
                        tagListChanged.value = true
                    }
                }
            })
    }

    /** Files the order with its attachments; the outcome goes to [createResult]. */
    fun createWorkOrder(bean: WorkOrderDetailBean, attachments: List<Attachment>) {
        val json = GsonUtils.getGson().toJsonTree(bean).asJsonObject
        json.add("attachments", GsonUtils.getGson().toJsonTree(attachments))
        val body = json.toString().toRequestBody("application/json".toMediaType())
        workOrderApi.createWorkOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any?>() {
                override fun onSuccess(response: BaseResponse<Any?>?) {
                    super.onSuccess(response)
                    postIdle()
                    createResult.value = response != null && response.isSuccess
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    postIdle()
                    createResult.value = false
                }
            })
    }

    companion object {
        const val CASE_TYPE_CONSULT = 1
        const val DEVICE_PAGE_SIZE = 100
    }
}
