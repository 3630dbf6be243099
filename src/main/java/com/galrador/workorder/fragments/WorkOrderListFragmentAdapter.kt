package com.galrador.workorder.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galrador.workorder.bean.OrderStatus

/** One WorkOrderListFragment page per status tab, in the order of the tabs. */
class WorkOrderListFragmentAdapter(
    activity: FragmentActivity,
    private val statuses: List<OrderStatus>
) : FragmentStateAdapter(activity) {
    override fun getItemCount() = statuses.size

    override fun createFragment(position: Int): Fragment = WorkOrderListFragment.newInstance(statuses[position])
}
