package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.galrador.adapter.FirmwareManegeAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.common.constants.DeviceConstants
import com.galrador.ui.viewmodel.FirmwareManageViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityFirmwareManageBinding

/**
 * Firmware management of the Me page (the "silence-upgrade" entrance): the user's devices that
 * have a firmware or Wi-Fi module pack to install, each with its update button, and the link to
 * the upgrade records.
 */
class FirmwareManageActivity : BaseLifeActivity<ActivityFirmwareManageBinding, FirmwareManageViewModel>() {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, FirmwareManageActivity::class.java))
        }

        /** StartUpgradeResultBean.result of a start the cloud accepted (FirmwareManageViewModel posts 2); no file names it. */
        private const val START_ACCEPTED = 2

        /** Interval at which the status of each upgrading row (and its pack's progress) is asked again. */
        private const val FOLLOW_INTERVAL_MS = 5000L
    }

    private val adapter = FirmwareManegeAdapter()

    private val handler = Handler(Looper.getMainLooper())

    /** Asks the status of each upgrading row, and again after the interval while a row is upgrading. */
    private val askUpgradingRows = object : Runnable {
        override fun run() {
            val upgrading = adapter.data.filter { it.upgradeState == FirmwareManegeAdapter.UpgradeState2.UPGRADING }
            upgrading.forEach { viewModel.queryDeviceUpgradeStatus(it) }
            if (upgrading.isNotEmpty()) handler.postDelayed(this, FOLLOW_INTERVAL_MS)
        }
    }

    private fun followUpgrading() {
        handler.removeCallbacks(askUpgradingRows)
        handler.postDelayed(askUpgradingRows, FOLLOW_INTERVAL_MS)
    }

    override fun createBinding(): ActivityFirmwareManageBinding {
        return ActivityFirmwareManageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val root = binding.root
        root.findViewById<TextView>(R.id.tvFirmwareManageBack).setOnClickListener { finish() }
        root.findViewById<TextView>(R.id.tvFirmwareManageRecords).setOnClickListener {
            startActivity(Intent(this, FirmwareUpgradeRecordActivity::class.java))
        }
        val recyclerView = root.findViewById<RecyclerView>(R.id.rvFirmwareManage)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.upgradeButtonClickListener = object : FirmwareManegeAdapter.UpgradeButtonClickListener {
            override fun onUpgradeButtonClick(textView: TextView?, position: Int) {
                val item = adapter.data[position]
                // A done row keeps its button, which starts nothing.
                if (item.upgradeState == FirmwareManegeAdapter.UpgradeState2.UPGRADED) return
                viewModel.upgradeFirmware(item.upgradeType ?: "", item)
            }
        }
        val emptyView = root.findViewById<TextView>(R.id.tvFirmwareManageEmpty)
        viewModel.manualUpgradeDeviceListLiveData.observe(this) { list ->
            adapter.setList(list)
            emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            followUpgrading()
        }
        viewModel.startUpgradeResultLiveData.observe(this) { result ->
            if (result.result == START_ACCEPTED) {
                result.deviceUpgradeStatusBean.upgradeState = FirmwareManegeAdapter.UpgradeState2.UPGRADING
                adapter.notifyDataSetChanged()
                viewModel.queryDeviceUpgradeStatus(result.deviceUpgradeStatusBean)
                followUpgrading()
            } else {
                // A refused start (result 1) shows the cloud's message; a failed request (result 0) has none.
                ToastUtils.showShort(if (result.message.isNullOrEmpty()) getString(R.string.common_network_anomaly) else result.message)
            }
        }
        viewModel.updateStatusLiveData.observe(this) { answer ->
            val row = answer.upgradeStatusBean
            val status = answer.updateStatusBean
            // A Wi-Fi row follows the Wi-Fi module's status, any other the device's.
            row.upgradeState = when (if (row.upgradeType == "wifi") status.wifiUpgradeStatus else status.deviceUpgradeStatus) {
                DeviceConstants.DeviceUpgradeStatus.Upgrading -> FirmwareManegeAdapter.UpgradeState2.UPGRADING
                DeviceConstants.DeviceUpgradeStatus.Success -> FirmwareManegeAdapter.UpgradeState2.UPGRADED
                else -> FirmwareManegeAdapter.UpgradeState2.UPGRADE_RETRY
            }
            // The progress of a running upgrade is in the pack's upgradeDetail, which the start cleared: ask for it again.
            if (row.upgradeState == FirmwareManegeAdapter.UpgradeState2.UPGRADING) viewModel.queryUpdateInfo(row.upgradeBean.sn)
            adapter.notifyDataSetChanged()
        }
        viewModel.upgradingBeanLiveData.observe(this) { bean ->
            val row = adapter.data.find { it.upgradeBean.sn == bean.sn } ?: return@observe
            row.progress = bean.cPackInfo?.upgradeDetail?.upgradeProgress?.toIntOrNull() ?: row.progress
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.queryManualUpgradeDeviceList(true)
    }

    override fun onDestroy() {
        handler.removeCallbacks(askUpgradingRows)
        super.onDestroy()
    }
}
