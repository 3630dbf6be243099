/*
 * Removes a device binding by serial number, trying the server first and falling back to a local
 * record update. unBindDevice checks connectivity: when offline it goes straight to
 * deleteRoomDevice, and when online it calls the device info service and passes the result to
 * handleUnBindResponse or handleUnBindErrorResponse. A successful server unbind deletes the local
 * row and posts 1 to the LiveData. Every other path ends in deleteRoomDevice, which updates the
 * row and posts 2 on success. All paths share the caller-supplied hooks and LiveData,
 * postUnBindResult turns those codes into EventBus events, and Builder gathers the options that
 * build passes through the private constructor.
 */
package com.galrador.common.utils

import androidx.lifecycle.MutableLiveData
import com.galrador.base.http.BaseResponse
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.corebiz.bluetooth.EFBleManager
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.Scope
import app.device.DeviceContext
import app.markers.UnBindEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.util.XlogLogger
import org.greenrobot.eventbus.EventBus

/**
 * unbind the device.
 */
class DeviceUnBinder private constructor(
    val deviceSn: String?,
    val scope: Scope?,
    val unBindResultLiveData: MutableLiveData<Int>?,
    val isDisConnectBle: Boolean? = false,
    val postLoading: (() -> Unit)? = null,
    val postIdle: (() -> Unit)? = null,
    val unBindDeviceCallback: ((result: Boolean) -> Unit)? = null,
    val updateRoomCallback: ((result: Boolean) -> Unit)? = null,
    val unBindResultCallback: ((result: Boolean) -> Unit)? = null
) {
    /**
     * Copies each Builder field unchanged, so a null set on the Builder overrides the primary
     * constructor's defaults.
     */
    private constructor(builder: Builder) : this(
        deviceSn = builder.getDeviceSn(),
        scope = builder.getScope(),
        unBindResultLiveData = builder.unBindResultLiveData(),
        isDisConnectBle = builder.isDisConnectBle(),
        postLoading = builder.postLoading(),
        postIdle = builder.postIdle(),
        unBindDeviceCallback = builder.unBindDeviceCallback(),
        updateRoomCallback = builder.updateRoomCallback(),
        unBindResultCallback = builder.unBindResultCallback()
    )

    /**
     * Fallback shared by the offline, failed and refused unbind paths: it updates the row through
     * DeviceItemService instead of removing it, with the loading hooks around the update.
     */
    private fun deleteRoomDevice() {
        XlogLogger.debugTagged(
            TAG,
            "deleteRoomDevice set deleteState" + " deviceSn: " + deviceSn
        )
        // onNext receives the result of updateData, and its arrival alone counts as success
        // because resultCode is only logged.
        val observer = object : DisposableObserver<Int>() {
            override fun onNext(resultCode: Int) {
                XlogLogger.debugTagged(
                    TAG,
                    "deleteRoomDevice success" + " deviceSn: " + deviceSn + ", resultCode: " + resultCode
                )
                // The BLE link is dropped only when a DeviceContext instance exists and the caller
                // asked for it; a null isDisConnectBle counts as false.
                if (DeviceContext.getInstance() != null) {
                    if (isDisConnectBle == true) {
                        EFBleManager.disconnect(DeviceContext.getInstance().bleAddress, null)
                    }
                }
                // Code 2 reports the local-only outcome: postUnBindResult maps it to an
                // UnBindEvent with false, matching the false given to unBindResultCallback below.
                unBindResultLiveData?.postValue(2)
                updateRoomCallback?.invoke(true)
                unBindResultCallback?.invoke(false)
            }

            // On failure only updateRoomCallback is told; the LiveData and unBindResultCallback
            // are left untouched.
            override fun onError(e: Throwable) {
                updateRoomCallback?.invoke(false)
                XlogLogger.errorTagged(
                    TAG,
                    "deleteRoomDevice onError: " + e.message + ", deviceSn: " + deviceSn
                )
            }

            // Completion needs no action because all outcome reporting happens in onNext.
            override fun onComplete() {
            }

        }
        // 4 marks the stored device record as deleted
        val observable: Observable<Int> =
            (ServiceLocator.getInstance()
                .getService(DeviceItemService.TAG) as DeviceItemService).updateData(
                deviceSn, 4
            )
                .doOnSubscribe { postLoading?.invoke() }
                .doOnTerminate {
                    // doOnTerminate runs on completion or error but not on disposal, so if the
                    // scope disposes first, postIdle is not invoked.
                    postIdle?.invoke()
                }


        // With a scope, RxLife disposes the subscription when that scope ends; without one, the
        // subscription runs unmanaged until it terminates.
        if (null != scope) {
            observable.to(RxLife.to(scope)).subscribe(observer)
        } else {
            observable.subscribe(observer)
        }
    }

    /**
     * Entry point, called after build. A null deviceSn returns at once without firing any
     * callback, LiveData value or loading hook.
     */
    fun unBindDevice() {
        XlogLogger.debugTagged(TAG, "unBindDevice start deviceSn: " + deviceSn + "}")
        if (null == deviceSn) return
        // Without internet the server is skipped and only the local record is updated.
        if (!NetworkUtils2.hasInternetCapability()) { //offline
            XlogLogger.debugTagged(TAG, "unBindDevice connected false")
            deleteRoomDevice()
            return
        }

        // subscribeOn(io) moves both the network call and the doOnSubscribe loading hook off the
        // calling thread. No observeOn is set, so the handlers may run off the main thread, and
        // the LiveData is therefore written with postValue.
        val observable: Observable<BaseResponse<Any>> = (ServiceLocator.getInstance()
            .getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl).unBindDevice(deviceSn)
            .doOnSubscribe { postLoading?.invoke() }
            .doOnTerminate {
                postIdle?.invoke()
            }
            .subscribeOn(Schedulers.io())

        // Both branches send success and error to the same handlers; they differ only in lifecycle
        // binding.
        if (null != scope) {
            observable.to(RxLife.to(scope)).subscribe(
                { baseResponse -> handleUnBindResponse(baseResponse) },
                { throwable -> handleUnBindErrorResponse(throwable) })
        } else {
            observable.subscribe(
                { baseResponse -> handleUnBindResponse(baseResponse) },
                { throwable -> handleUnBindErrorResponse(throwable) })
        }
    }


    /**
     * Any transport or service error is reported as false to unBindDeviceCallback, and the local
     * record is then updated as a fallback.
     */
    private fun handleUnBindErrorResponse(it: Throwable) {
        XlogLogger.debugTagged(
            TAG,
            "handleUnBindErrorResponse" + " sn: " + deviceSn + ", message: " + it.message
        )
        unBindDeviceCallback?.invoke(false)
        deleteRoomDevice()
    }

    /**
     * unBindDeviceCallback receives the server's isSuccess before any local work, so it can report
     * true even when the later deleteData falls back to deleteRoomDevice.
     */
    private fun handleUnBindResponse(baseResponse: BaseResponse<Any>) {
        XlogLogger.debugTagged(
            TAG,
            "unBindDevice success" + " sn: " + deviceSn + " code: " + baseResponse.code + ", message: " + baseResponse.message
        )
        unBindDeviceCallback?.invoke(baseResponse.isSuccess)
        if (baseResponse.isSuccess) {
            (ServiceLocator.getInstance()
                .getService(DeviceItemService.TAG) as DeviceItemService).deleteData(
                deviceSn
            ) {
                // The deleteData result decides the outcome: any value other than 1 is logged as
                // success, posts code 1 and reports true, while exactly 1 falls back to
                // deleteRoomDevice. For example, 0 posts 1, but 1 leads to the update with state
                // 4.
                if (it != 1) {
                    XlogLogger.errorTagged(
                        TAG,
                        "handleUnBindSuccessResponse deleteData success" + " sn: " + deviceSn
                    )
                    unBindResultLiveData?.postValue(1)
                    unBindResultCallback?.invoke(true)
                } else {
                    XlogLogger.errorTagged(
                        TAG,
                        "handleUnBindSuccessResponse deleteData error" + " sn: " + deviceSn
                    )
                    deleteRoomDevice()
                }
                null
            }
        } else {
            // A response with isSuccess false also updates the local record instead of deleting
            // it.
            deleteRoomDevice()
        }

    }

    companion object {
        private val TAG = DeviceUnBinder::class.java.simpleName

        /**
         * Static helper for Java callers that turns a LiveData code into an event: 1 posts true, 2
         * posts false, and any other value, including the Builder's initial 0, posts nothing.
         */
        @JvmStatic
        fun postUnBindResult(deviceSn: String?, unBindResult: Int) {
            when (unBindResult) {
                1 -> EventBus.getDefault().post(UnBindEvent(deviceSn, true))
                2 -> EventBus.getDefault().post(UnBindEvent(deviceSn, false))
            }
        }
    }

    /**
     * Mutable option holder whose setters return the Builder for chaining; the plain getters let
     * the private constructor read the private fields.
     */
    class Builder() {
        private var deviceSn: String? = null
        private var scope: Scope? = null
        /**
         * Defaults to a LiveData holding 0, so results are posted even if the caller never
         * supplies one; setting null turns posting off.
         */
        private var unBindResultLiveData: MutableLiveData<Int>? = MutableLiveData(0)
        private var isDisConnectBle: Boolean? = false

        private var postLoading: (() -> Unit)? = null
        private var postIdle: (() -> Unit)? = null
        private var unBindDeviceCallback: ((result: Boolean) -> Unit)? = null
        private var updateRoomCallback: ((result: Boolean) -> Unit)? = null
        private var unBindResultCallback: ((result: Boolean) -> Unit)? = null

        /**
         * Each call creates a new DeviceUnBinder from the current values, so later setter calls do
         * not change instances already built.
         */
        fun build(): DeviceUnBinder {
            return DeviceUnBinder(this)
        }

        fun getDeviceSn(): String? {
            return deviceSn
        }

        fun setDeviceSn(deviceSn: String?): Builder {
            this.deviceSn = deviceSn
            return this
        }

        fun getScope(): Scope? {
            return scope
        }

        fun setScope(scope: Scope?): Builder {
            this.scope = scope
            return this
        }

        fun unBindResultLiveData(): MutableLiveData<Int>? {
            return unBindResultLiveData
        }

        fun setUnBindResultLiveData(unBindResultLiveData: MutableLiveData<Int>?): Builder {
            this.unBindResultLiveData = unBindResultLiveData
            return this
        }

        fun unBindResultCallback(): ((result: Boolean) -> Unit)? {
            return unBindResultCallback
        }

        fun setUnBindResultCallback(unBindResultCallback: ((result: Boolean) -> Unit)?): Builder {
            this.unBindResultCallback = unBindResultCallback
            return this
        }

        fun isDisConnectBle(): Boolean? {
            return isDisConnectBle
        }

        fun setIsDisConnectBle(isDisConnectBle: Boolean?): Builder {
            this.isDisConnectBle = isDisConnectBle
            return this
        }

        fun postLoading(): (() -> Unit)? {
            return postLoading
        }

        fun setPostLoading(postLoading: (() -> Unit)?): Builder {
            this.postLoading = postLoading
            return this
        }

        fun postIdle(): (() -> Unit)? {
            return postIdle
        }

        fun setPostIdle(postIdle: (() -> Unit)?): Builder {
            this.postIdle = postIdle
            return this
        }

        fun unBindDeviceCallback(): ((result: Boolean) -> Unit)? {
            return unBindDeviceCallback
        }

        fun setUnBindDeviceCallback(unBindDeviceCallback: ((result: Boolean) -> Unit)?): Builder {
            this.unBindDeviceCallback = unBindDeviceCallback
            return this
        }

        fun updateRoomCallback(): ((result: Boolean) -> Unit)? {
            return updateRoomCallback
        }

        fun setUpdateRoomCallback(updateRoomCallback: ((result: Boolean) -> Unit)?): Builder {
            this.updateRoomCallback = updateRoomCallback
            return this
        }
    }
}
