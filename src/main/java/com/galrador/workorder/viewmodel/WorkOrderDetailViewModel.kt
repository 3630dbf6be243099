package com.galrador.workorder.viewmodel

import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData
import api.ApiUrlConfig
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.matter.ApiService
import app.util.LanguageUtils
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.map.bean.AddressResult
import com.galrador.common.map.bean.GoogleAddressBean
import com.galrador.common.map.bean.SelectPlaceBean
import com.galrador.common.utils.UserPrefs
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
import java.util.Locale

/**
 * The work order shown by the detail pages (DetailFaultFragment and its kinds). The host screen
 * loads the order by its case id (requestDetail) into detail; each page binds it when it arrives.
 * The create forms (CreateFaultFragment and its kinds) load their pick lists (the user's devices,
 * the countries, the consult tags) and file the new order through it. The subsidy form
 * (CreateSubsidyFragment) also gets its calling code, its ticket check and the places of its
 * route (looked up from coordinates) here.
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

    /** The calling code of the user's country (for example "+49"), once the countries are loaded. */
    private val phoneCode = MutableLiveData<String>()

    /** The cloud's answer on the ticket ID; null while none is known (the ticket then counts as valid). */
    private val ticketCheckResult = MutableLiveData<Boolean?>()

    /** The places found at the phone's coordinates (searchAddress). */
    private val addressResult = MutableLiveData<GoogleAddressBean>()

    private var locationDialogShown = false
    private var permissionRequested = false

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

    /** Loads one work order by its case id into [detail]; a failed request leaves it empty. */
    fun requestDetail(caseId: String) {
        workOrderApi.getWorkOrderDetail(caseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<WorkOrderDetailBean>() {
                override fun onSuccess(response: BaseResponse<WorkOrderDetailBean>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) detail.value = response.data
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

    fun getPhoneCode(): MutableLiveData<String> = phoneCode

    /** Posts the calling code of the user's country (UserPrefs), loading the countries first if needed. */
    fun fetchPhoneCode() {
        val countries = countryList
        if (countries == null) {
            requestCountryList { loaded -> if (loaded) fetchPhoneCode() }
            return
        }
        val countryCode = UserPrefs.getCountryCode()
        countries.firstOrNull { countryCode.equals(it.code, ignoreCase = true) }?.phoneCode?.let { phoneCode.value = it }
    }

    fun getTicketCheckResult(): MutableLiveData<Boolean?> = ticketCheckResult

    /** Asks the cloud whether [ticketId] is known; a failed request leaves the result unknown (null). */
    fun checkTicketId(ticketId: String) {
        if (ticketId.isEmpty()) return
        workOrderApi.checkTicketId(ticketId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Boolean>() {
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) ticketCheckResult.value = response.data == true
                }
            })
    }

    fun getAddressResult(): MutableLiveData<GoogleAddressBean> = addressResult

    /**
     * Looks up the places at [latLng] ("latitude, longitude") with the platform geocoder, named in
     * [language]; the answer (status ZERO_RESULTS when none) goes to [getAddressResult]. A failed
     * lookup posts nothing.
     */
    @Suppress("DEPRECATION")
    fun searchAddress(latLng: String, language: String) {
        Schedulers.io().scheduleDirect {
            try {
                val (lat, lng) = latLng.split(",").map { it.trim().toDouble() }
                val places = Geocoder(getApplication(), Locale.forLanguageTag(language))
                    .getFromLocation(lat, lng, MAX_GEOCODE_RESULTS).orEmpty()
                    .map {
                        AddressResult(
                            it.countryCode, it.countryName, it.adminArea, it.locality, it.subLocality, it.thoroughfare,
                            listOfNotNull(it.subLocality, it.thoroughfare, it.subThoroughfare).filter { part -> part.isNotEmpty() }.joinToString(" "),
                            it.postalCode, "${it.latitude},${it.longitude}", it.featureName, it.latitude, it.longitude
                        )
                    }
                addressResult.postValue(GoogleAddressBean(if (places.isEmpty()) GoogleAddressBean.STATUS_ZERO_RESULTS else GoogleAddressBean.STATUS_OK, places))
            } catch (e: Exception) {
                XlogLogger.errorTagged(TAG, "searchAddress: ${e.message}")
            }
        }
    }

    fun toSelectPlaceBean(result: AddressResult): SelectPlaceBean = result.toSelectPlaceBean()

    /** The app's language tag, for naming looked-up places. */
    fun getLanguageCode(): String = LanguageUtils.getLanguageTag()

    /** Whether the phone's location service is on. */
    fun isLocationServiceEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /** Whether the turn-on-location dialog has been shown to this screen. */
    fun isLocationDialogShown(): Boolean = locationDialogShown

    fun setLocationDialogShown(shown: Boolean) {
        locationDialogShown = shown
    }

    /** Whether location permission has been asked for on this screen. */
    fun isPermissionRequested(): Boolean = permissionRequested

    fun setPermissionRequested(requested: Boolean) {
        permissionRequested = requested
    }

    companion object {
        const val CASE_TYPE_CONSULT = 1
        const val DEVICE_PAGE_SIZE = 100
        const val MAX_GEOCODE_RESULTS = 1
        const val TAG = "WorkOrderDetailViewModel"
    }
}
