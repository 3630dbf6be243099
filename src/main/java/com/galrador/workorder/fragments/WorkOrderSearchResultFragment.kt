package com.galrador.workorder.fragments

import android.os.Bundle
import android.view.View

/**
 * The search results of WorkOrderSearchResultActivity: the orders matching the last query.
 * Nothing is shown before the first search.
 */
class WorkOrderSearchResultFragment : WorkOrderListFragment() {
    private var query = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hostViewModel.workOrders.observe(viewLifecycleOwner) { showOrders(hostViewModel.search(query)) }
        // This screen's view model is its own: the orders searched are loaded here.
        hostViewModel.loadData()
    }

    fun search(query: String) {
        this.query = query
        if (view != null) {
            showOrders(hostViewModel.search(query))
        }
    }
}
