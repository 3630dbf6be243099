package com.galrador.upgrade.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import api.BaseResponseObserver
import app.device.DeviceContext
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.PacketSender
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.upgrade.base.BaseUpgradeActivity
import com.galrador.upgrade.bean.OtaGetStateRsp
import com.galrador.upgrade.bean.OtaStatusInfo
import com.galrador.upgrade.bean.ProgressText
import com.galrador.upgrade.bean.UiMode
import com.galrador.upgrade.bean.UpgradeState
import com.galrador.upgrade.utils.ModuleInfoMergeUtils
import eco.packet.EcoPacket

/**
 * The IoT + AP module upgrade screen (/UpgradeModule/UpgradeIotAndApActivity), opened by
 * ARouterJumpHelper.toUpgradeIotAndAp with the device ("data"). It shows the device's current and
 * latest firmware from the cloud (cached for an offline or BLE-linked device), corrected by the
 * version the device itself reports, and records each upgrade state the device answers. The
 * upgrade button asks the cloud to upgrade the device to the latest pack; the device's state is
 * then asked again every [POLL_INTERVAL_MS] and shown as progress (its step: 100 done, below 0
 * failed). The module list the device reports (paged) is merged and its versions sent to the cloud.
 */
class ApUpgradeActivity : BaseUpgradeActivity<ApUpgradeVieModel>() {

    private val handler = Handler(Looper.getMainLooper())
    private var isUpgrading = false

    override fun onInitData() {
        super.onInitData()
        binding.backButton.setOnClickListener { finish() }
        binding.mainLayout.confirmView.setOnClickListener { startUpgrade() }
        binding.mainLayout.actionButton.setOnClickListener { startUpgrade() }
        binding.btnHistory.setOnClickListener { UpgradeHistoryActivity.launch(this, viewModel.sn) }
        // toUpgradeIotAndAp always opens this page without skip ("showSkip" false)
        binding.layoutTitle.btnSkip.visibility = View.GONE
        binding.mainLayout.tvSkip.visibility = View.GONE
    }

    override fun observeData() {
        super.observeData()
        viewModel.upgradeBean.observe(this) {
            // The version the device reports wins over the cloud's, whichever answer came first.
            if (it != null) viewModel.fixVersionWithDeviceData(viewModel.deviceStatus.value?.data)
            showUpgradeBean(it)
        }
        viewModel.deviceStatus.observe(this) { onDeviceState(it) }
        viewModel.moduleInfos.observe(this) { packet ->
            val page = runCatching { IotComm.ModuleClusterInfo.parseFrom(packet.payload) }.getOrNull() ?: return@observe
            val merged = ModuleInfoMergeUtils.mergeModuleInfoByPage(page)
            if (merged.first) viewModel.syncVersionToServer(viewModel.sn, merged.second)
        }
    }

    override fun onAfterCreate() {
        super.onAfterCreate()
        val device: DeviceListItemBean? = intent.getParcelableExtra("data")
        viewModel.sn = device?.sn ?: DeviceContext.getInstance().sn
        viewModel.productType = device?.productType ?: DeviceContext.getInstance().productType
        showUiMode(UiMode.UI_MODE_LOADING)
        viewModel.loadUpgradeBean(viewModel.sn)
        viewModel.queryUpgradeStatus()
        viewModel.sn?.let {
            MultiConnectManager.addPacketLiveData(BleDeviceItemBean(sn = it, bleAddress = null), viewModel.moduleInfos,
                EcoPacket(APP_ADDR, EMS_ADDR, EMS_ADDR, PacketSender.CMD_MODULE_INFO.toByte()))
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startUpgrade() {
        val pack = viewModel.upgradeBean.value?.latestPackInfo ?: return
        viewModel.saveUpgradeState()
        updateButtons(UpgradeState.UPGRADE_STATE_PROGRESS)
        updateProgress(0, ProgressText.PROGRESS_TEXT_UPDATING)
        viewModel.startUpgrade(pack.id).subscribe(object : BaseResponseObserver<Any?>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                // 6021 is taken as started, as on the IoT-only screen.
                if (response.isSuccess || response.code == 6021) {
                    isUpgrading = true
                    viewModel.queryUpgradeStatus()
                } else {
                    onUpgradeFailed(response.code.toString(), response.message, null)
                }
            }

            override fun onFailure(e: Throwable?) {
                onUpgradeFailed(null, null, null)
            }
        })
    }

    private fun onUpgradeFailed(code: String?, explain: String?, info: OtaStatusInfo?) {
        isUpgrading = false
        viewModel.saveUpgradeLog(false, info = info)
        viewModel.trackFirmwareUpgrade(false, code, "device")
        showUpgradeFailed(code, true, explain)
    }

    private fun onDeviceState(state: OtaGetStateRsp?) {
        val info = state?.data
        if (info == null) {
            if (isUpgrading) handler.postDelayed({ viewModel.queryUpgradeStatus() }, POLL_INTERVAL_MS)
            return
        }
        viewModel.recordOtaStatus(info)
        val step = info.step ?: 0
        if (isUpgrading && step < 0) {
            onUpgradeFailed(info.status.toString(), info.desc, info)
            return
        }
        if (isUpgrading && step < 100) {
            updateProgress(step, ProgressText.PROGRESS_TEXT_UPDATING)
            handler.postDelayed({ viewModel.queryUpgradeStatus() }, POLL_INTERVAL_MS)
            return
        }
        if (isUpgrading) {
            isUpgrading = false
            updateProgress(100, ProgressText.PROGRESS_TEXT_UPDATING_SUCCESSFUL)
            viewModel.saveUpgradeLog(true, info = info)
            viewModel.trackFirmwareUpgrade(true, null, "device")
        }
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
            if (!isUpgrading) updateButtons(UpgradeState.UPGRADE_STATE_CONFIRM)
        } else {
            showUiMode(UiMode.UI_MODE_UP_TO_DATE)
        }
    }

    companion object {
        const val POLL_INTERVAL_MS = 3000L
        private const val APP_ADDR: Byte = 0x21

        /** The EMS, which sends the system's module list report (PacketSender.CMD_MODULE_INFO). */
        private const val EMS_ADDR: Byte = 0x60
    }
}
