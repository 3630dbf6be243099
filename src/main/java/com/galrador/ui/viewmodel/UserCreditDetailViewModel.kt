/*
 * Both loads go through UserRepository bound by RxLife to this view model, and both set results
 * with setValue. loadPointDetail posts the summary only for a successful answer with data;
 * otherwise it posts nothing, so the old summary stays. loadPointsRecords passes page and size on
 * as given and can show loading first. It always ends with postIdle and posts either the page or
 * an empty UserPointsRecordBean. Every call therefore gives the screen exactly one value.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.UserPointDetailBean
import com.galrador.bean.UserPointsRecordBean
import com.galrador.ui.model.UserRepository
import com.rxjava.rxlife.RxLife

/**
 * The points page (UserCreditDetailActivity): the points summary and the points records page by
 * page. A failed records page is posted as an empty page, which the page shows as "no network".
 */
class UserCreditDetailViewModel(application: Application) : BaseLifeViewModel(application) {

    private val repository = UserRepository()
    private val pointDetailData = MutableLiveData<UserPointDetailBean>()
    /**
     * Nullable in type, but the records load below always sets a bean, an empty one when the
     * request fails.
     */
    private val pointsRecordData = MutableLiveData<UserPointsRecordBean?>()

    fun getPointDetailData(): LiveData<UserPointDetailBean> = pointDetailData

    fun getPointsRecordData(): LiveData<UserPointsRecordBean?> = pointsRecordData

    fun loadPointDetail() {
        repository.getUserPointDetail().to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<UserPointDetailBean>() {
                override fun onSuccess(response: BaseResponse<UserPointDetailBean>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess && response.data != null) {
                        pointDetailData.value = response.data
                    }
                }
            })
    }

    /**
     * page and size are sent unchecked, so paging is up to the caller.
     */
    fun loadPointsRecords(page: Int, size: Int, showLoading: Boolean) {
        if (showLoading) {
            postLoading()
        }
        repository.getUserPointsRecords(page, size).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<UserPointsRecordBean>() {
                override fun onSuccess(response: BaseResponse<UserPointsRecordBean>?) {
                    super.onSuccess(response)
                    postIdle()
                    val data = response?.data
                    // An unsuccessful answer or missing data posts an empty bean, the same as a
                    // thrown error.
                    pointsRecordData.value = if (response != null && response.isSuccess && data != null) data else UserPointsRecordBean()
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    postIdle()
                    pointsRecordData.value = UserPointsRecordBean()
                }
            })
    }
}
