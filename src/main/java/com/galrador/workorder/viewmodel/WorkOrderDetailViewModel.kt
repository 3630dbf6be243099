package com.galrador.workorder.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrador.base.BaseLifeViewModel
import com.galrador.workorder.bean.WorkOrderDetailBean

/**
 * The work order shown by the detail pages (DetailFaultFragment and its kinds). The host screen
 * posts the order to detail; each page binds it when it arrives.
 */
class WorkOrderDetailViewModel(application: Application) : BaseLifeViewModel(application) {
    val detail = MutableLiveData<WorkOrderDetailBean?>()
}
