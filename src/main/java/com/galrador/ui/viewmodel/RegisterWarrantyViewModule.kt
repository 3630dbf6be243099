/*
 * Backs the warranty registration screen. Each public method sends one request to WarrantyService
 * or ApiService through RxJava on the IO scheduler, ties it to this view model's lifecycle with
 * RxLife, and publishes the outcome into its own MutableLiveData. A request that throws is mapped
 * to null, or to false for the serial check, so observers must read null as an error and not as an
 * empty result. Most methods observe on the main thread and use setValue; the serial check and the
 * storage-uploader setup post from background threads. The methods are independent and share no
 * state beyond these LiveData fields.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.matter.ApiService
import service.WarrantyService
import app.util.ExceptionFormatter
import app.util.RegionUtils
import app.util.XlogLogger
import cloud.obvivia.OssUploader
import com.blankj.utilcode.util.RegexUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.BuyWayBean
import com.galrador.bean.CountryResBean
import com.galrador.bean.ProductNameBean
import com.galrador.bean.RegisterWarrantyParams
import com.galrador.common.alioss.log.bean.OssPrepareBean
import com.galrador.common.utils.RxSchedulerUtils
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import api.BaseResponseObserver
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer

class RegisterWarrantyViewModule(application: Application) : BaseLifeViewModel(application) {
    companion object {
        private val TAG = RegisterWarrantyViewModule::class.java.simpleName
    }

    val countryResponseLiveData: MutableLiveData<BaseResponse<CountryResBean?>?> =
        MutableLiveData()

    val registerProductResponseLiveData: MutableLiveData<BaseResponse<Any?>?> = MutableLiveData()

    val productTypeInfoLiveData: MutableLiveData<BaseResponse<ProductNameBean?>?> =
        MutableLiveData()

    val buyWayInfoLiveData: MutableLiveData<BaseResponse<MutableList<BuyWayBean?>?>?> =
        MutableLiveData()

    /**
     * Holds the serial check result; false covers both an unregistered serial and a request that
     * failed, and a successful response whose data is null is posted as null.
     */
    val isSnRegisteredLiveData: MutableLiveData<Boolean?> =
        MutableLiveData()

    /**
     * Receives the uploader built by getOssPrepareData, or null when any stage of that setup
     * fails.
     */
    var ossServiceLiveData: MutableLiveData<OssUploader?> =
        MutableLiveData()

    /**
     * Accepts exactly 15 or 16 characters of any kind that include at least one digit and one
     * ASCII letter. For example, "ABC123456789012" (15 characters) matches, fifteen digits fail
     * the letter lookahead, and 17 characters fail the length group.
     */
    fun isValidSn(sn: String): Boolean {
        val pattern = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{15,16})$"
        return RegexUtils.isMatch(pattern, sn)
    }

    /**
     * 查询购买渠道
     */
    fun loadBuyWayInfo() {

        // Passes 0 when RegionUtils.isMainlandChina() is true, otherwise 1.
        val supportLegacy = if (RegionUtils.isMainlandChina()) 0 else 1
        ApiService.create(WarrantyService::class.java).getBuyWayList(supportLegacy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<MutableList<BuyWayBean?>?>() {
                // No status check is made, so whatever response reaches onSuccess is forwarded
                // unchanged; observers must inspect it, and null here means the request threw.
                override fun onSuccess(baseResponse: BaseResponse<MutableList<BuyWayBean?>?>?) {
                    super.onSuccess(baseResponse)
                    buyWayInfoLiveData.setValue(baseResponse)
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    buyWayInfoLiveData.setValue(null)
                }
            })
    }


    /**
     * There is no observeOn, so these callbacks run on the IO thread and the result has to be
     * posted rather than set. Unlike the other methods, the response status is checked here, and
     * any non-successful response becomes false.
     */
    fun checkDeviceSnIsRegistered(sn: String) {
        ApiService.create(WarrantyService::class.java).checkSnRegistered(sn)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Boolean?>() {
                override fun onSuccess(baseResponse: BaseResponse<Boolean?>?) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "checkDeviceSnIsRegistered onResponse $baseResponse")
                    if (baseResponse != null && baseResponse.isSuccess ) {
                        isSnRegisteredLiveData.postValue(baseResponse.data)
                    } else {
                        isSnRegisteredLiveData.postValue(false)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    XlogLogger.debugTagged(TAG, "checkDeviceSnIsRegistered onThrowable----> $throwable")
                    isSnRegisteredLiveData.postValue(false)
                }
            })
    }

    fun getCountryList() {
        ApiService.create(WarrantyService::class.java).getCountryList(1, Int.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<CountryResBean?>() {
                override fun onSuccess(baseResponse: BaseResponse<CountryResBean?>?) {
                    super.onSuccess(baseResponse)
                    countryResponseLiveData.setValue(baseResponse)
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    countryResponseLiveData.setValue(null)
                }
            })
    }

    /**
     * Setup runs in two stages. The prepare response supplies bucket, endpoint and region, then
     * OssUploader.getOssLogConfigFlow supplies the config passed to createWithStsToken. The
     * uploader is posted only when both stages give non-null data, and every other exit posts
     * null.
     */
    fun getOssPrepareData() {
        ApiService.getInstance().getOssPrepareInfo()
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<OssPrepareBean?>() {

                override fun onSuccess(baseResponse: BaseResponse<OssPrepareBean?>?) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "getOssPrepareData onResponse response: $baseResponse")
                    if (baseResponse != null && baseResponse.isSuccess && baseResponse.data != null) {
                        val ossPrepareBean = baseResponse.data
                        // The inner subscription is bound by RxLife to this view model, not to the
                        // outer observer. It has no observeOn, so its results are posted.
                        OssUploader.getOssLogConfigFlow().subscribeOn(Schedulers.io())
                            .to(RxLife.to( this@RegisterWarrantyViewModule))
                            .subscribe(ValueConsumer { ossLogConfigBean ->
                                if (ossLogConfigBean != null) {
                                    // ossPrepareBean holds the data that was checked for non-null
                                    // on the line above.
                                    OssUploader.createWithStsToken(
                                        ossPrepareBean!!.bucket,
                                        ossPrepareBean.endpoint,
                                        ossPrepareBean.region,
                                        ossLogConfigBean
                                    ).also {
                                        ossServiceLiveData.postValue(it)
                                    }
                                } else {
                                    XlogLogger.errorTagged(TAG, "getOssPrepareData onResponse ossLogConfigBean null")
                                    ossServiceLiveData.postValue(null)
                                }
                            }, ValueConsumer {
                                XlogLogger.errorTagged(TAG, "getOssPrepareData error: ${ExceptionFormatter.format(it)}")
                                ossServiceLiveData.postValue(null)
                            })
                    }else{
                        // Covers a null response, a failed status, or missing data.
                        ossServiceLiveData.postValue(null)
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    XlogLogger.errorTagged(TAG, "getOssPrepareData onThrowable error: ${ExceptionFormatter.format(throwable)}")
                    ossServiceLiveData.postValue(null)
                }

            })
    }

    fun getProductNameBySN(sn: String) {
        ApiService.create(WarrantyService::class.java).getProductNameBySn(sn)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<ProductNameBean?>() {
                override fun onSuccess(baseResponse: BaseResponse<ProductNameBean?>?) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "getProductNameBySN onResponse: $baseResponse")
                    // No status check is made here either, so a response that reaches onSuccess is
                    // published as it is.
                    productTypeInfoLiveData.setValue(baseResponse)
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    XlogLogger.debugTagged(TAG, "getProductNameBySN onThrowable----> $throwable")
                    productTypeInfoLiveData.setValue(null)
                }
            })
    }

    /**
     * Both hooks sit upstream of subscribeOn, so they run on the IO thread. doOnTerminate fires on
     * success and on error, so the idle state follows either outcome.
     */
    fun registerWarranty(params: RegisterWarrantyParams) {
        ApiService.create(WarrantyService::class.java)
            .registerWarranty(params)
            .doOnSubscribe(ValueConsumer { postLoading() })
            .doOnTerminate { postIdle() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any?>() {
                override fun onSuccess(baseResponse: BaseResponse<Any?>?) {
                    super.onSuccess(baseResponse)
                    // The raw response is published and the screen decides success from it; null
                    // means the call threw before any response.
                    registerProductResponseLiveData.setValue(baseResponse)
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    registerProductResponseLiveData.setValue(null)
                }
            })
    }
}
