package com.galrador.workorder.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrador.base.BaseLifeViewModel
import com.galrador.workorder.bean.OrderStatus
import com.galrador.workorder.bean.WorkOrderBean
import com.galrador.workorder.bean.getStatusTextParams

/**
 * Work-order list and search: the status tabs, the user's work orders and the orders of one tab or
 * one search query.
 */
class WorkOrderListViewModel(application: Application) : BaseLifeViewModel(application) {

    val workOrders = MutableLiveData<List<WorkOrderBean>>(emptyList())

    /** One tab per status, ALL first. */
    fun getOrderStatuses(): List<OrderStatus> = OrderStatus.values().toList()

    /**
     * Loads the user's work orders into workOrders. No list request of the cloud API is named in
     * the project yet, so the list stays as it is (empty at the start).
     */
    fun loadData() {
        workOrders.postValue(workOrders.value ?: emptyList())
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
}
