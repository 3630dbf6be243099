package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.AppEventReport
import com.galrador.s1installer.bean.CountryInfo
import com.galrador.s1installer.bean.CurrencyUnit
import com.galrador.s1installer.bean.DevicePropertyBean
import com.galrador.s1installer.bean.InitializationBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The electricity cost screen's data: the system's stored prices and currency, the currencies to
 * choose from, the currency of a country, and the upload of the prices (the system's
 * initialization).
 */
class ElectricityCostVideModel(application: Application) : BaseLifeViewModel(application) {

    private val TAG = "ElectricityCostVideModel"

    /** The system's stored properties; null when they could not be loaded. */
    val deviceProperty = MutableLiveData<DevicePropertyBean?>()

    /** Whether the prices were stored. */
    val uploadResult = MutableLiveData<Boolean>()

    /** The currencies to choose from, once loaded. */
    var currencyList: List<CurrencyUnit>? = null

    fun loadDeviceProperty(sn: String) {
        ApiClientFactory.createApi().getDeviceProperty2(sn)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<DevicePropertyBean>() {
                override fun onResponse(baseResponse: BaseResponse<DevicePropertyBean>) {
                    deviceProperty.postValue(if (baseResponse.isSuccess()) baseResponse.data else null)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "loadDeviceProperty: " + e.message)
                    deviceProperty.postValue(null)
                }
            })
    }

    /** Loads the currencies ahead of time, so the selector can open at once. */
    fun loadCurrencyUnits() {
        fetchCurrencyList(null)
    }

    /** Loads the currencies; [callback] gets whether a non-empty list came and the list. */
    fun fetchCurrencyList(callback: ((Boolean, List<CurrencyUnit>?) -> Unit)?) {
        ApiClientFactory.createApi().getCurrencyList()
            .subscribeOn(Schedulers.io())
            .to(RxLife.toMain(this))
            .subscribe(object : BaseResponseObserver<List<CurrencyUnit>>() {
                override fun onResponse(baseResponse: BaseResponse<List<CurrencyUnit>>) {
                    val list = if (baseResponse.isSuccess()) baseResponse.data else null
                    if (!list.isNullOrEmpty()) {
                        currencyList = list
                    }
                    callback?.invoke(!list.isNullOrEmpty(), list)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "fetchCurrencyList: " + e.message)
                    callback?.invoke(false, null)
                }
            })
    }

    /** The currency of the country [countryCode]; [callback] runs only when the cloud names one. */
    fun fetchUnitByCountry(countryCode: String?, callback: (CurrencyUnit) -> Unit) {
        ApiClientFactory.createApi().getCountryByCode(countryCode)
            .subscribeOn(Schedulers.io())
            .to(RxLife.toMain(this))
            .subscribe(object : BaseResponseObserver<CountryInfo>() {
                override fun onSuccess(baseResponse: BaseResponse<CountryInfo>) {
                    val country = baseResponse.data ?: return
                    if (!country.monetaryUnit.isNullOrEmpty()) {
                        callback(CurrencyUnit(country.monetaryUnit, country.monetarySymbol))
                    }
                }
            })
    }

    fun submitInitialization(request: InitializationBean) {
        ApiClientFactory.createApi().initializeDevice(request)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onResponse(baseResponse: BaseResponse<Any>) {
                    uploadResult.postValue(baseResponse.isSuccess())
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "submitInitialization: " + e.message)
                    uploadResult.postValue(false)
                }
            })
    }

    fun reportEvent(report: AppEventReport) {
        ApiClientFactory.createApi().reportAppEvents(listOf(report))
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {})
    }
}
