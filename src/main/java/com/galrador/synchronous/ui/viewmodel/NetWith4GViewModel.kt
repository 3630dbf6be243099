/*
 * Backs a 4G network setup flow. getWirelessActiveStatus queries a SIM by ICCID, caches the
 * returned endpoint id and posts whether the SIM is active. activateWireless4G then activates that
 * cached endpoint and posts the outcome. The query must succeed first; until it does, activation
 * is sent with the unset initial id. Apart from that flow, the class maps numeric 4G error codes
 * to localized text, requests a device binding whose result is only logged, and decodes raw
 * transfer frames, posting any network configuration they carry into netConfigValue.
 */
package com.galrador.synchronous.ui.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.StringUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.common.network.CommonNetConfig
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.JsonUtils
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.corebiz.mqtt.proto.Common
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.WirelessActivateStatus
import com.galrador.synchronous.bean.WirelessSimStatus
import com.galrador.synchronous.model.NetWith4GModel

import com.galrador.synchronous.NetworkConfigManager

import app.direct.HeaderParser
import app.util.XlogLogger
import api.BaseResponseObserver

class NetWith4GViewModel(application: Application) : EthernetViewModel(application) {
    companion object {
        /**
         * simStatus is compared to this ignoring case, so "active" and "ACTIVE" both count as
         * activated.
         */
        private const val WIRELESS_STATUS_SIM_ACTIVATED = "Active"
    }

    private val TAG: String = NetWith4GViewModel::class.java.simpleName
    /**
     * Filled by onTransferData through postValue, so observers receive the config on the main
     * thread whatever thread decoded the frame.
     */
    var netConfigValue: MutableLiveData<CommonNetConfig> = MutableLiveData()

    private val model = NetWith4GModel()
    /**
     * Written only by getWirelessActiveStatus, as the decimal form of a positive endPointId, and
     * read by activateWireless4G.
     */
    private var wirelessEndPointId: String = ""
    /**
     * Not posted at all when the query fails, the endpoint id is not positive or the status is
     * empty, so observers keep the previous value in those cases.
     */
    val wireless4GActiveStatus: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives exactly one value per activation attempt: true or false on success, false on
     * failure.
     */
    val wireless4GActiveResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Loading is posted on subscribe. Idle is posted from the complete, terminate and error hooks,
     * so a completing call posts idle twice and observers must tolerate repeats.
     */
    fun activateWireless4G() {
        XlogLogger.debugTagged(TAG, "Activate wireless4g: endPointId $wirelessEndPointId")
        model.activate(wirelessEndPointId)
            .doOnSubscribe { postLoading() }
            .doOnComplete { postIdle() }
            .doOnTerminate { postIdle() }
            .doOnError { postIdle() }
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<WirelessActivateStatus>() {
                override fun onSuccess(baseResponse: BaseResponse<WirelessActivateStatus>) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(
                        TAG, "Activate wireless4g result: $baseResponse"
                    )
                    if (baseResponse.isSuccess) {
                        // Only status codes 5014 and 2507 count as activated. For example, a
                        // successful response with activateStatus 5014 posts true, while one with
                        // 2000 posts false.
                        if (baseResponse.data.activateStatus == 5014 || baseResponse.data.activateStatus == 2507) {
                            wireless4GActiveResult.postValue(true)
                        } else {
                            wireless4GActiveResult.postValue(false)
                        }
                    } else {
                        wireless4GActiveResult.postValue(false)
                    }
                }

                // Errors also post false, so the screen gets an answer on every path and not only
                // on success.
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    XlogLogger.errorTagged(TAG, throwable.message)
                    wireless4GActiveResult.postValue(false)
                }
            })
    }

    /**
     * 绑定设备
     */
    fun bindDeviceToAccount(sn: String?, name: String?, cpuId: String?, bindType: Int, bindTime: Long) {
        // The cast is unchecked, so it throws here, before any request is made, if the locator
        // returns a different type or null.
        val localDeviceService = ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // No scheduler transformer is applied, and onNext, onComplete and onError only log.
        // Nothing is published to LiveData, so callers cannot observe the bind result.
        localDeviceService.bindDevice(sn, name, cpuId, bindType, bindTime)
            .subscribe(object : io.reactivex.rxjava3.observers.DisposableObserver<BindDeviceResultBean>() {

                override fun onNext(bindDeviceResultBean: BindDeviceResultBean) {
                    XlogLogger.debugTagged(TAG, "bindDevice onNext:$bindDeviceResultBean")
                }

                override fun onComplete() {
                    XlogLogger.error("bindDevice:onCompleted")
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "bindDevice onError:" + e.message)
                    val result = BindDeviceResultBean()
                    result.code = "-1"
                    result.message = e.message
                }
            })
    }

    /**
     * Codes 1 to 9 each select their own string. Any other value, such as 0, 10 or -1, falls back
     * to the unknown-device text that code 8 also uses.
     */
    fun getErrorMessage(errCode: Int): String {
        var errMessage = ""
        when (errCode) {
            1 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_no_sim)
            }

            2 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_locked_pin)
            }

            3 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_locked_puk)
            }

            4 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_invalid_sim)
            }

            5 -> {
                errMessage = StringUtils.getString(R.string.yj_4G_close)
            }

            6 -> {
                errMessage = StringUtils.getString(R.string.yj_4g_no_internet)
            }

            7 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_4g_unplugged)
            }

            8 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_unknown_device)
            }

            9 -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_abnormal)
            }

            else -> {
                errMessage = StringUtils.getString(R.string.jt303_4g_err_unknown_device)
            }
        }
        return errMessage
    }

    /**
     * For example, a response with endPointId 42 and simStatus "active" stores "42" for later
     * activation and posts true.
     */
    fun getWirelessActiveStatus(simIccid: String) {
        XlogLogger.debugTagged(TAG, "getWirelessActiveStatus: simIccid $simIccid")
        model.querySimStatus(simIccid)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<WirelessSimStatus>() {
                override fun onSuccess(baseResponse: BaseResponse<WirelessSimStatus>) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "getWirelessActiveStatus result: $baseResponse")
                    // A zero or negative endpoint id is treated as no usable SIM record, and
                    // nothing is cached or posted.
                    if (baseResponse.isSuccess && baseResponse.data.endPointId > 0) {
                        // An empty status leaves both the cached id and the LiveData untouched,
                        // even when the endpoint id is valid.
                        if (!baseResponse.data.simStatus.isNullOrEmpty()) {
                            wirelessEndPointId = baseResponse.data.endPointId.toString()
                            if (baseResponse.data.simStatus.equals(
                                    WIRELESS_STATUS_SIM_ACTIVATED,
                                    true
                                )
                            ) {
                                wireless4GActiveStatus.postValue(true)
                            } else {
                                wireless4GActiveStatus.postValue(false)
                            }
                        }
                    }
                }

                // Failures are only logged, so wireless4GActiveStatus keeps its last value and
                // observers see no change.
                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    XlogLogger.errorTagged(TAG, throwable?.message)
                }
            })
    }

    /**
     * Splits a frame into headers and scans each one. Null input returns at once, and any
     * exception thrown while parsing or decoding is caught and logged instead of reaching the
     * caller.
     */
    fun onTransferData(data: ByteArray?) {
        data ?: return
        try {
            val headers: List<Common.Header>? = HeaderParser.parseHeaders(data)
            if (headers != null && headers.isNotEmpty()) {
                for (header in headers) {
                    // The -2 and -1 codes are only logged, and the same header is still checked
                    // for a command below.
                    if (TextUtils.equals(header.code, "-2")) {
                        XlogLogger.debugTagged(TAG, "deviceStatus:DEVICE_OFFLINE(-2)")
                    } else if (TextUtils.equals(header.code, "-1")) {
                        XlogLogger.debugTagged(TAG, "deviceStatus:DEVICE_NOT_BIND(-1)")
                    }
                    val src = header.src
                    val cmdSet = header.cmdFunc
                    val cmdId = header.cmdId
                    val dSrc = header.dSrc
                    val dDest = header.dDest
                    XlogLogger.debugTagged(
                        TAG, "transferData: src=" + src
                                + ", cmdSet=" + cmdSet + ", cmdId=" + cmdId
                                + " dSrc=" + dSrc + " dDst=" + dDest
                    )
                    // Only headers whose src and cmdFunc are both 0x35 are examined, and inside
                    // them only cmdId 13 triggers work. Other commands are ignored silently.
                    if (src == 0x35 && cmdSet == 0x35) {
                        when (cmdId) {
                            // 网络配置
                            13 -> {
                                // The payload comes from this header's pdata, so each matching
                                // header is decoded on its own.
                                val pData = header.pdata.toByteArray()
                                val commonNetConfig = NetworkConfigManager.parseNetConfigData(pData)
                                XlogLogger.debugTagged(
                                    TAG, "parseNetConfig="
                                            + JsonUtils.getInstance().toJson(commonNetConfig)
                                )
                                // If one frame holds several matching headers, postValue can
                                // coalesce them, and observers may see only the last config.
                                netConfigValue.postValue(commonNetConfig)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            XlogLogger.debugTagged(TAG, "transferData: ${e.stackTraceToString()}")
        }
    }
}
