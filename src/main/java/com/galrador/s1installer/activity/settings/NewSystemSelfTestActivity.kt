package com.galrador.s1installer.activity.settings

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.SystemSelfTestViewModel
import com.galrador.s1installer.databinding.ActivityNewSystemSelfTestBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * The system self test (named by the route table and its binding; no file holds it), in its
 * plainest form: it reads the system's network state and runs the self test, then shows which
 * network links are up and how many of the system's devices answered the test (a missing answer
 * shows the failure and the retry button).
 */
@Route(path = "/S1InstallerApp/NewSystemSelfTestActivity")
class NewSystemSelfTestActivity : BaseSystemActivity<ActivityNewSystemSelfTestBinding, SystemSelfTestViewModel>() {

    override fun createBinding(): ActivityNewSystemSelfTestBinding = ActivityNewSystemSelfTestBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this).init()
        binding.toolbar.showBack().setTitle(R.string.jt303_system_self_test_title)
            .setOnBackClickListener { finish() }
        binding.retryButton.setOnClickListener { startTest() }
        binding.saveButton.setOnClickListener { finish() }
        viewModel.getNetConfigInfoLiveData.observe(this) { config ->
            binding.wifiStatusText.setText(linkText(config?.wifiStaInfoBean?.isConnected == true))
            binding.ethStatusText.setText(linkText(config?.ethWanInfoBean?.isConnected == true))
            binding.fourGStatusText.setText(linkText(config?.net4GInfoBean?.status == 0))
            binding.networkProgressBar.visibility = View.GONE
        }
        viewModel.startSystemSelfTestLiveData.observe(this) { acks ->
            val failed = acks == null || acks.values.any { it.result != 0 }
            binding.checkFailLayout.visibility = if (failed) View.VISIBLE else View.GONE
            binding.testStatusTitleText.text = acks?.keys?.sorted()?.joinToString(", ") ?: ""
            listOf(binding.pvProgressBar, binding.gridProgressBar, binding.batteryProgressBar, binding.acMeterProgressBar)
                .forEach { it.visibility = View.GONE }
        }
        startTest()
    }

    private fun linkText(connected: Boolean): Int =
        if (connected) R.string.jt303_internet_setup_connected else R.string.jt303_internet_setup_not_connected

    private fun startTest() {
        binding.checkFailLayout.visibility = View.GONE
        val device = getSystemDeviceBean()?.bleDeviceItemBean
        viewModel.fetchNetConfig(device)
        viewModel.runSelfTest(device)
    }
}
