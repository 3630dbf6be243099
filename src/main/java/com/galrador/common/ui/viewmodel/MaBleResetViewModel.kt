package com.galrador.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.utils.DeviceUnBinder

/**
 * State of the reset-by-QR-code pages: whether a reset is running, whether the next link to the
 * device must pass verification, and whether the unbind failed; checks the scanned code against
 * the device and unbinds it from the account.
 */
class MaBleResetViewModel(application: Application) : BaseLifeViewModel(application) {

    private val resetInProgress = MutableLiveData(false)

    @Volatile
    private var needVerify = false

    @Volatile
    private var unbindFailed = false

    fun resetInProgress(): MutableLiveData<Boolean> = resetInProgress

    fun setNeedVerify(needVerify: Boolean) {
        this.needVerify = needVerify
    }

    fun isNeedVerify(): Boolean = needVerify

    fun setUnbindFailed(unbindFailed: Boolean) {
        this.unbindFailed = unbindFailed
    }

    fun isUnbindFailed(): Boolean = unbindFailed

    /** Whether the scanned [code] names the device [sn]: the device's QR code carries its SN. */
    fun isSameDevice(code: String?, sn: String?): Boolean =
        !code.isNullOrBlank() && !sn.isNullOrBlank() && code.trim().contains(sn.trim(), ignoreCase = true)

    /** Unbinds the device [sn] from the account; [onResult] hears whether the cloud took it. */
    fun unbind(sn: String?, onResult: (Boolean) -> Unit) {
        resetInProgress.postValue(true)
        unbindFailed = false
        DeviceUnBinder.Builder()
            .setDeviceSn(sn)
            .setScope(this)
            .setPostLoading { postLoading() }
            .setUnBindDeviceCallback(onResult)
            .build()
            .unBindDevice()
    }
}
