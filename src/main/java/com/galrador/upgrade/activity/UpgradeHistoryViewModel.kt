/*
 * Fetches one device's upgrade records through ApiService.getUpgradeRecord, composed with
 * RxSchedulerUtils.IoMainTransformer, and publishes them in recordList for UpgradeHistoryActivity.
 * postLoading and postIdle bracket the request, and postIdle runs on both the response path and
 * the failure path.
 */
package com.galrador.upgrade.activity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.matter.ApiService
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.upgrade.UpgradeRecord
import com.galrador.common.utils.RxSchedulerUtils

/**
 * A device's upgrade history from the cloud (getUpgradeRecord). A failed or unsuccessful request
 * posts an empty list, so the screen always leaves its loading state.
 */
class UpgradeHistoryViewModel(application: Application) : BaseLifeViewModel(application) {

    val recordList = MutableLiveData<List<UpgradeRecord>>()

    fun loadHistory(sn: String?) {
        // Without a serial number no request is sent and no loading state is posted; the empty
        // list alone ends the load.
        if (sn.isNullOrEmpty()) {
            recordList.postValue(emptyList())
            return
        }
        postLoading()
        ApiService.getInstance().getUpgradeRecord(sn)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<List<UpgradeRecord>>() {
                override fun onResponse(response: BaseResponse<List<UpgradeRecord>>?) {
                    postIdle()
                    // A null response, an unsuccessful one, or a successful one with null data all
                    // become an empty list, so observers never receive null.
                    recordList.postValue(
                        if (response != null && response.isSuccess) response.data ?: emptyList() else emptyList()
                    )
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    postIdle()
                    recordList.postValue(emptyList())
                }
            })
    }
}
