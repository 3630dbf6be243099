package com.galrador.s1installer.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.base.BaseLifeFragment
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.FragmentSystemListBinding
import com.google.android.material.tabs.TabLayout

/**
 * The installer's system list, the main screen's fragment: the systems of the enterprise page by
 * page (pull to refresh, load more), filtered by the status tabs, with the overview counts,
 * nearby devices and the message badge loaded by SystemListViewModel. A system opens its
 * device screen (DC systems the DC main).
 */
class SystemListFragment : BaseLifeFragment<FragmentSystemListBinding, SystemListViewModel>() {

    private val pageSize = 20

    private val adapter = object : BaseQuickAdapter<SystemDeviceBean, BaseViewHolder>(R.layout.item_system_list) {
        override fun convert(holder: BaseViewHolder, item: SystemDeviceBean) {
            holder.setText(R.id.tvName, item.systemName ?: item.sn)
            holder.setText(R.id.tvSN, item.sn)
            holder.setText(
                R.id.tvStatus,
                if (item.isOnline() || item.isLocalOnline()) R.string.installer_system_online else R.string.device_list_offline
            )
            holder.setGone(R.id.ivError, item.exceptionNum <= 0)
        }
    }

    override fun createBinding(): FragmentSystemListBinding =
        FragmentSystemListBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rvDevice.layoutManager = LinearLayoutManager(context)
        binding.rvDevice.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            if (bean.isDcDevice()) ARouterJumpHelper.toDcMain(bean) else ARouterJumpHelper.toS1DeviceMain(bean)
        }
        binding.refreshLayout.setOnRefreshListener { loadPage(viewModel.FIRST_PAGE_INDEX) }
        binding.refreshLayout.setOnLoadMoreListener { loadPage(viewModel.curPage + 1) }
        intArrayOf(
            R.string.installer_system_all, R.string.installer_system_online,
            R.string.device_list_offline, R.string.installer_system_error
        ).forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 is "all" (no filter, -1); the others are the filter indexes 0..2.
                viewModel.curSelectedDeviceStatus = tab.position - 1
                loadPage(viewModel.FIRST_PAGE_INDEX)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewModel.systemListLiveData.observe(viewLifecycleOwner) { page ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            val list = page?.content ?: emptyList()
            if (viewModel.curPage == viewModel.FIRST_PAGE_INDEX) adapter.setList(list) else adapter.addData(list)
            if (list.isNotEmpty()) {
                viewModel.mergeLocalAndNetData(list)
                viewModel.reportStreamLogicDeviceSn(list)
            }
            binding.includedEmptyView.root.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.getSystemOverviewLiveData.observe(viewLifecycleOwner) {
            viewModel.cacheSystemOverviewBean = it
        }
        viewModel.redDotMessageListLiveData.observe(viewLifecycleOwner) {
            binding.notificationBell.isShowDot = !it.isNullOrEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        loadPage(viewModel.FIRST_PAGE_INDEX)
        viewModel.getSystemOverview()
        viewModel.getRedDotMessageList()
        viewModel.startWifiSearchData()
    }

    private fun loadPage(page: Int) {
        viewModel.curPage = page
        viewModel.getSystemList(page, pageSize, viewModel.getDeviceStatusCode())
    }

    companion object {
        /** The fragment's tag in MainActivity, which is also its class name. */
        @JvmField
        val TAG: String = SystemListFragment::class.java.name
    }
}
