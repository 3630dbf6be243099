/*
 * Fetches the cloud's country list through AccountRepository and posts it into regions as
 * RegionBean objects. Each RegionBean carries a country's code, name and data-center fields. A
 * failed request only shows a network-error toast, so regions keeps its previous value.
 * updateRegion reads the region already stored under "region" in MmkvStore into regionUpdated and
 * writes nothing itself.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.CountryBean
import com.galrador.bean.RegionBean
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.ui.model.AccountRepository
import com.galrador.usermoudle.R
import api.BaseResponseObserver

/**
 * Region picker (SelectRegionActivity): the regions are the cloud's country list; a chosen region
 * has already been stored by RegionClickListener when [updateRegion] reports it to the screen.
 */
class SelectRegionViewModel(application: Application) : BaseLifeViewModel(application) {

    private val accountRepository = AccountRepository()

    /**
     * Assigned with setValue in onSuccess, which LiveData only accepts on the main thread, so the
     * request's result must be observed there.
     */
    val regions = MutableLiveData<List<RegionBean>>()

    /** Carries the region name once the chosen region is stored. */
    val regionUpdated = MutableLiveData<String>()

    fun loadRegions() {
        accountRepository.getCountryList()
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<ArrayList<CountryBean>>() {
                override fun onSuccess(data: BaseResponse<ArrayList<CountryBean>>) {
                    super.onSuccess(data)
                    // Null data becomes an empty list, so observers still receive a value. Only
                    // the four copied fields are set; other RegionBean fields keep their defaults.
                    regions.value = data.data.orEmpty().map { country ->
                        RegionBean().apply {
                            code = country.code
                            name = country.name
                            dataCenterCode = country.dataCenterCode
                            dataCenterDomain = country.dataCenterDomain
                        }
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    // Nothing is posted to regions on failure; the screen keeps whatever list it
                    // had.
                    ToastUtils.showShort(StringUtils.getString(R.string.device_user_login_err_network_error))
                }
            })
    }

    fun updateRegion(context: Context) {
        // Only reads: the region must already have been written under "region" before this call,
        // or the screen gets what MmkvStore returns for a missing key.
        regionUpdated.value = app.util.MmkvStore.getInstance().getString("region")
    }
}
