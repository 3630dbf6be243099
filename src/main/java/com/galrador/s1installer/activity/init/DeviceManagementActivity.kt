package com.galrador.s1installer.activity.init

import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.DeviceDetailViewModel
import com.galrador.s1installer.databinding.ActivityDeviceManagementBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * The system's device management (named by the route table and the replace screens; no file holds
 * it): its plainest form, the system's SN under the title.
 */
@Route(path = "/S1InstallerApp/DeviceManagementActivity")
class DeviceManagementActivity : BaseSystemActivity<ActivityDeviceManagementBinding, DeviceDetailViewModel>() {

    override fun createBinding(): ActivityDeviceManagementBinding = ActivityDeviceManagementBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this).init()
        binding.toolbar.showBack().setTitle(R.string.jt303_device_management_title)
            .setOnBackClickListener { finish() }
        binding.tvSystemSn.text = getSystemDeviceBean()?.sn ?: ""
    }
}
