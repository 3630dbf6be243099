/*
 * Shows one status tab of the work-order list. The status travels in the arguments as the enum's
 * name. Every tab shares the activity's WorkOrderListViewModel; on each change of its workOrders,
 * a tab asks for the orders of its own status instead of using the observed value. An empty view
 * appears when there are no orders, and a tap routes to the detail activity with the order's
 * caseType and caseId.
 */
package com.galrador.workorder.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.usermoudle.R
import com.galrador.workorder.bean.OrderStatus
import com.galrador.workorder.bean.WorkOrderBean
import com.galrador.workorder.bean.getStatusTextParams
import com.galrador.workorder.viewmodel.WorkOrderListViewModel

/**
 * One tab of the work-order list: the orders of one status, from the host activity's
 * WorkOrderListViewModel. A tap opens the order's detail screen.
 */
open class WorkOrderListFragment : Fragment() {
    protected val adapter = WorkOrderAdapter()
    protected var emptyView: TextView? = null

    /**
     * Lazy and scoped to the activity, so all tabs of one activity share one instance; it can be
     * read only once the fragment is attached.
     */
    protected val hostViewModel: WorkOrderListViewModel by lazy {
        ViewModelProvider(requireActivity())[WorkOrderListViewModel::class.java]
    }

    /**
     * Missing arguments mean ALL; a name that is not an OrderStatus makes valueOf throw.
     */
    private val status: OrderStatus
        get() = arguments?.getString(ARG_STATUS)?.let { OrderStatus.valueOf(it) } ?: OrderStatus.ALL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_work_order_list, container, false)
        val list = root.findViewById<RecyclerView>(R.id.rvWorkOrders)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        emptyView = root.findViewById(R.id.tvWorkOrderEmpty)
        // getItemOrNull returns null for a position that no longer exists after the list was
        // replaced, so such a tap opens nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let { openDetail(it) }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observed value is ignored: ordersOf(status) recomputes this tab's orders on each
        // change.
        hostViewModel.workOrders.observe(viewLifecycleOwner) { showOrders(hostViewModel.ordersOf(status)) }
    }

    protected fun showOrders(list: List<WorkOrderBean>) {
        adapter.setList(list)
        // For example, an empty PENDING result shows the empty view over an empty list.
        emptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openDetail(bean: WorkOrderBean) {
        // caseType selects the kind of detail page, and caseId is passed as is, even when it is
        // null.
        ARouter.getInstance().build("/UserModule/WorkOrderDetailActivity")
            .withInt("caseType", bean.caseType)
            .withString("caseId", bean.caseId)
            .navigation()
    }

    class WorkOrderAdapter : BaseQuickAdapter<WorkOrderBean, BaseViewHolder>(R.layout.item_work_order_list) {
        override fun convert(holder: BaseViewHolder, item: WorkOrderBean) {
            holder.setText(R.id.tvWorkOrderSubject, item.subject ?: "-")
            // The cell shows the title of the status that getStatusTextParams returns for
            // caseStatus, which may be null.
            holder.setText(R.id.tvWorkOrderStatus, getStatusTextParams(item.caseStatus).titleRes)
            holder.setText(R.id.tvWorkOrderId, item.caseId ?: "-")
        }
    }

    companion object {
        const val ARG_STATUS = "status"

        /**
         * Stores status.name so the status getter can turn it back into the enum with valueOf.
         */
        fun newInstance(status: OrderStatus) = WorkOrderListFragment().apply {
            arguments = Bundle().apply { putString(ARG_STATUS, status.name) }
        }
    }
}
