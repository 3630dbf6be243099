package com.galrador.s1installer.activity.init

import belveria.FeedUpperLimitUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.common.bean.pro.ProductAddrBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.DeviceDetailViewModel
import com.galrador.s1installer.adapter.TreeModuleListAdapter
import com.galrador.s1installer.databinding.ActivityDeviceManagementBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * The system's device management (named by the route table and the replace screens; no file holds
 * it): the system's SN under the title, then its modules as a tree (each EMS with its battery packs),
 * from the modules the system reported and the feed limits (the models by SN prefix).
 */
@Route(path = "/S1InstallerApp/DeviceManagementActivity")
class DeviceManagementActivity : BaseSystemActivity<ActivityDeviceManagementBinding, DeviceDetailViewModel>() {

    private val moduleAdapter = TreeModuleListAdapter()

    override fun createBinding(): ActivityDeviceManagementBinding = ActivityDeviceManagementBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this).init()
        binding.toolbar.showBack().setTitle(R.string.jt303_device_management_title)
            .setOnBackClickListener { finish() }
        binding.tvSystemSn.text = getSystemDeviceBean()?.sn ?: ""
        binding.recyclerView.adapter = moduleAdapter
        showModules()
    }

    override fun initData() {
        super.initData()
        // The callback runs on the request's thread (or at once from the cache)
        FeedUpperLimitUtils.getFeedUpperLimitList { list ->
            runOnUiThread {
                if (!isPageClosed()) moduleAdapter.setFeedUpperLimitList(list.orEmpty())
            }
        }
    }

    /** The battery packs go under their EMS; every other module is a row of its own. */
    private fun showModules() {
        val modules = JT303DataHelper.getModuleList()
        moduleAdapter.setEmsList(modules.filter { it.addr == ProductAddrBean.EMS })
        moduleAdapter.setBatteryList(modules.filter { it.addr == ProductAddrBean.BMS })
        moduleAdapter.setList(modules.filter { it.addr != ProductAddrBean.BMS })
    }
}
