package com.galrador.workorder.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiUrlConfig
import api.BaseResponseObserver
import app.matter.ApiService
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.workorder.api.WorkOrderApi
import com.galrador.workorder.bean.OrderStatus
import com.galrador.workorder.bean.WorkOrderBean
import com.galrador.workorder.bean.getStatusTextParams
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Work-order list and search: the status tabs, the user's work orders and the orders of one tab or
 * one search query.
 */
class WorkOrderListViewModel(application: Application) : BaseLifeViewModel(application) {

    val workOrders = MutableLiveData<List<WorkOrderBean>>(emptyList())

    /** One tab per status, ALL first. */
    fun getOrderStatuses(): List<OrderStatus> = OrderStatus.values().toList()

    /** Loads the user's work orders (the first page) into workOrders; a failure keeps the list. */
    fun loadData() {
        ApiService.createService(ApiUrlConfig.httpsUrl, WorkOrderApi::class.java).getWorkOrderList(1, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<BasePagingLoadResponse<WorkOrderBean>>() {
                override fun onSuccess(response: BaseResponse<BasePagingLoadResponse<WorkOrderBean>>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) workOrders.value = response.data?.content ?: emptyList()
                }
            })
    }

    /** The orders of one tab: every order for ALL, otherwise those whose status maps to it. */
    fun ordersOf(status: OrderStatus): List<WorkOrderBean> {
        val all = workOrders.value ?: emptyList()
        return if (status == OrderStatus.ALL) all else all.filter { getStatusTextParams(it.caseStatus) == status }
    }

    /** The orders whose case id or subject contains the query; a blank query finds nothing. */
    fun search(query: String): List<WorkOrderBean> {
        if (query.isBlank()) return emptyList()
        return (workOrders.value ?: emptyList()).filter {
            it.caseId?.contains(query, true) == true || it.subject?.contains(query, true) == true
        }
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}
