package com.galrador.s1installer.activity.viewmodel.devices

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.s1installer.bean.dc.BrandInfo
import com.galrador.s1installer.bean.dc.BrandInfoRsp
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The inverter brand list of the DC settings: loads the brands from the cloud with the brand
 * already chosen marked, and whether Save may be pressed (after a brand is tapped). A failed
 * request posts an empty list, which the screen shows as its retry state.
 */
class BrandListViewModel(application: Application) : BaseLifeViewModel(application) {

    private val brandList = MutableLiveData<List<BrandInfo>>()
    private val saveEnabled = MutableLiveData(false)

    fun brandList(): LiveData<List<BrandInfo>> = brandList

    fun saveEnabled(): MutableLiveData<Boolean> = saveEnabled

    fun requestBrandList(selectedBrandCode: String) {
        ApiClientFactory.createApi().getBrandList(selectedBrandCode, 1, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<BrandInfoRsp>() {
                override fun onResponse(baseResponse: BaseResponse<BrandInfoRsp>) {
                    val list = if (baseResponse.isSuccess()) baseResponse.data?.content.orEmpty() else emptyList()
                    list.forEach { it.isSelected = it.brandCode.isNotEmpty() && it.brandCode == selectedBrandCode }
                    brandList.postValue(list)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged("BrandListViewModel", "requestBrandList: " + e.message)
                    brandList.postValue(emptyList())
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
