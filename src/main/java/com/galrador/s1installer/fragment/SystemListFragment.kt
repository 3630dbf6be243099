package com.galrador.s1installer.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.base.BaseLifeFragment
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.arouter.ArouterPaths
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.main.SystemSearchActivity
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

    private val adapter = SystemAdapter()

    /** The systems' serial numbers that the last BLE scan found nearby. */
    private var nearbySns = emptySet<String>()

    /** A row of the system list; the search screen shows its results with the same rows. */
    class SystemAdapter : BaseQuickAdapter<SystemDeviceBean, BaseViewHolder>(R.layout.item_system_list) {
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
        adapter.setOnItemClickListener { _, _, position -> openSystem(adapter.data[position]) }
        binding.ivSearch.setOnClickListener { startActivity(Intent(requireContext(), SystemSearchActivity::class.java)) }
        binding.addButton.setOnClickListener {
            ARouterJumpHelper.toSelectDevice(0, "", false, viewModel.supportProductType, 0)
        }
        binding.notificationBell.setOnClickListener {
            ARouter.getInstance().build(ArouterPaths.notificationActivity).navigation()
        }
        binding.mineDiv.setOnClickListener { ARouter.getInstance().build(ArouterPaths.meMainActivity).navigation() }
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
            markNearby()
            if (list.isNotEmpty()) {
                viewModel.mergeLocalAndNetData(list)
                viewModel.reportStreamLogicDeviceSn(list)
            }
            binding.includedEmptyView.root.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.getSystemOverviewLiveData.observe(viewLifecycleOwner) {
            viewModel.cacheSystemOverviewBean = it
            with(binding.systemTotal) {
                tvTotalNum.text = count(R.string.installer_system_all, it?.totalNum)
                tvOnlineNum.text = count(R.string.installer_system_online, it?.onlineNum)
                tvOfflineNum.text = count(R.string.device_list_offline, it?.offlineNum)
                tvErrorNum.text = count(R.string.installer_system_error, it?.exceptionNum)
            }
        }
        viewModel.bleScanListLiveData.observe(viewLifecycleOwner) { nearby ->
            nearbySns = nearby.mapNotNull { it.sn }.toSet()
            markNearby()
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

    /** A listed system whose device the BLE scan found nearby shows online (localOnline). */
    private fun markNearby() {
        adapter.data.forEach { it.localOnline = if (it.sn in nearbySns) 1 else 0 }
        adapter.notifyDataSetChanged()
    }

    private fun count(label: Int, number: Int?) = "${number ?: "--"}\n${getString(label)}"

    private fun loadPage(page: Int) {
        viewModel.curPage = page
        viewModel.getSystemList(page, pageSize, viewModel.getDeviceStatusCode())
    }

    companion object {
        /** The fragment's tag in MainActivity, which is also its class name. */
        @JvmField
        val TAG: String = SystemListFragment::class.java.name

        /** Opens a system's device screen (DC systems the DC main). */
        fun openSystem(bean: SystemDeviceBean) {
            if (bean.isDcDevice()) ARouterJumpHelper.toDcMain(bean) else ARouterJumpHelper.toS1DeviceMain(bean)
        }
    }
}
