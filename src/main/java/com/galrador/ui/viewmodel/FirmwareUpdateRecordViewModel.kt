package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.UserSilenceUpgradeRecordBean
import com.galrador.ui.model.SilenceUpgradeRepository
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The automatic firmware update records (FirmwareUpgradeRecordActivity), a page at a time: each
 * page starts below the createTime of the last record shown ("" for the newest page). A failed
 * page is posted as null, so the screen still stops its refresh indicators.
 */
class FirmwareUpdateRecordViewModel(application: Application) : BaseLifeViewModel(application) {

    private val repository = SilenceUpgradeRepository()
    private val upgradeRecordList = MutableLiveData<List<UserSilenceUpgradeRecordBean>?>()

    fun getUpgradeRecordList(): LiveData<List<UserSilenceUpgradeRecordBean>?> = upgradeRecordList

    fun loadUpgradeRecords(createTime: String, showLoading: Boolean = false) {
        if (showLoading) {
            postLoading()
        }
        repository.getUserSilenceUpgradeRecords(createTime)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<UserSilenceUpgradeRecordBean>>() {
                override fun onSuccess(response: BaseResponse<List<UserSilenceUpgradeRecordBean>>?) {
                    super.onSuccess(response)
                    postIdle()
                    upgradeRecordList.postValue(if (response != null && response.isSuccess) response.data else null)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    postIdle()
                    upgradeRecordList.postValue(null)
                }
            })
    }
}
