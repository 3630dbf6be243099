package com.galrador.upgrade.activity

import android.text.TextUtils
import app.device.DeviceContext
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.upgrade.base.BaseUpgradeActivity
import com.galrador.upgrade.bean.OtaGetStateRsp
import com.galrador.upgrade.bean.UiMode

/**
 * The IoT + AP module upgrade screen (/UpgradeModule/UpgradeIotAndApActivity), opened by
 * ARouterJumpHelper.toUpgradeIotAndAp with the device ("data"). It shows the device's current and
 * latest firmware from the cloud (cached for an offline or BLE-linked device), corrected by the
 * version the device itself reports, and records each upgrade state the device answers.
 */
class ApUpgradeActivity : BaseUpgradeActivity<ApUpgradeVieModel>() {

    override fun onInitData() {
        super.onInitData()
        binding.backButton.setOnClickListener { finish() }
    }

    override fun observeData() {
        super.observeData()
        viewModel.upgradeBean.observe(this) {
            // The version the device reports wins over the cloud's, whichever answer came first.
            if (it != null) viewModel.fixVersionWithDeviceData(viewModel.deviceStatus.value?.data)
            showUpgradeBean(it)
        }
        viewModel.deviceStatus.observe(this) { onDeviceState(it) }
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
        val device: DeviceListItemBean? = intent.getParcelableExtra("data")
        viewModel.sn = device?.sn ?: DeviceContext.getInstance().sn
        viewModel.productType = device?.productType ?: DeviceContext.getInstance().productType
        showUiMode(UiMode.UI_MODE_LOADING)
        viewModel.loadUpgradeBean(viewModel.sn)
        viewModel.queryUpgradeStatus()
    }

    private fun onDeviceState(state: OtaGetStateRsp?) {
        val info = state?.data ?: return
        viewModel.recordOtaStatus(info)
        viewModel.fixVersionWithDeviceData(info)?.let { showUpgradeBean(it) }
    }

    private fun showUpgradeBean(bean: UpgradeBean?) {
        if (bean == null) {
            showUiMode(UiMode.UI_MODE_GET_VERSION_FAIL)
            return
        }
        val current = bean.cPackInfo?.version
        if (!TextUtils.isEmpty(current)) {
            binding.layoutTitle.tvTitleVersion.text = "V$current"
            binding.mainLayout.tvCurrentVersion.text = current
        }
        val latest = bean.latestPackInfo
        if (latest?.version != null) {
            binding.mainLayout.tvNewVersion.text = latest.version
            showTipText(latest.notes ?: latest.note)
            showUiMode(UiMode.UI_MODE_MAIN)
        } else {
            showUiMode(UiMode.UI_MODE_UP_TO_DATE)
        }
    }
}
