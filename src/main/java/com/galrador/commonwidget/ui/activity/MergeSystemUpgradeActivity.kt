/*
 * Runs a step-by-step setup screen for a system device: bind, network setup and, unless only the
 * network is being configured, firmware upgrade. Progress comes from the view model's system list
 * and upgrade flag and from EventBus bind and net-config events. setCurStep only moves the step
 * forward, and updateStepViews redraws icons, row alpha, progress bar and the Done button from it.
 * While the page lives, packets from allDataLiveData go to PacketSender depending on their data
 * source and connection state. onDestroy removes that observer, disconnects BLE and clears
 * JT303DataHelper.
 */
package com.galrador.commonwidget.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import app.markers.BindSystemEvent
import app.markers.NetConfigEvent
import app.device.DeviceContext
import app.util.XlogLogger
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.helper.PacketSender
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.commonwidget.databinding.ActivityMergeSystemUpgradeBinding
import com.galrador.commonwidget.ui.viewmodel.MergeSystemViewModel
import com.galrador.corebiz.bluetooth.EFBleManager
import com.gyf.immersionbar.ImmersionBar
import eco.packet.EcoPacket
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import upgrade.UpgradeStateHolder

@Route(path = "/CommonWidget/MergeSystemUpgradeActivity")
class MergeSystemUpgradeActivity : BaseDeviceSetActivity<ActivityMergeSystemUpgradeBinding, MergeSystemViewModel>(), View.OnClickListener {

    /**
     * Read from the intent in initData; when true the firmware row is hidden and totalStep becomes
     * 3.
     */
    private var isConfigNetOnly: Boolean = false
    private val STEP_ZERO = 0
    /**
     * Starts at 0 and only grows, because all changes go through setCurStep.
     */
    private var curStep = STEP_ZERO
    private val STEP_ONE = 1
    private val STEP_TWO = 2
    private val STEP_THREE = 3
    /**
     * Alpha for rows that are not yet reachable; onClick treats any alpha other than 1f as
     * disabled, so this value also gates navigation.
     */
    private val NORMAL_ALPHA = 0.6f
    /**
     * 4 normally, 3 when isConfigNetOnly; drives the progress percentage and when Done is enabled.
     */
    private var totalStep = 4

    // Forwards packets from the view model to PacketSender depending on productId
    private val bleAndApDataObserver = Observer<EcoPacket> {
        XlogLogger.debugTagged(tag, "initObserver: dataRes = ${it.productId} packet = $it")
        val packet = it
        // Keeps the low 8 bits as an unsigned 0..255 value, so a byte of -1 becomes 255.
        val src = packet.src.toInt() and 0xFF
        val dSrc = packet.dSrc.toInt() and 0xFF
        val dDst = packet.dDst.toInt() and 0xFF
        val cmdSet = packet.cmdSet.toInt() and 0xFF
        val cmdId = packet.cmdId.toInt() and 0xFF
        val payload = packet.payload
        val productId = packet.productId
        // Routing depends on dataResource rather than productId. Source 1 is sent only when the
        // device has neither a BLE nor an AP connection. Source 3 is sent only without a BLE
        // connection. Source 4 is always sent, and any other value is dropped.
        when (packet.dataResource) {
            1 -> {
                if (MultiConnectManager.isConnected(itemBean?.toBleDeviceItemBean())) {
                } else if (MultiConnectManager.isApConnected(itemBean?.toBleDeviceItemBean())) {
                } else {
                    PacketSender.sendPacket(src, dSrc, dDst, cmdSet, cmdId, payload, null)
                }
            }
            3 -> {
                if (MultiConnectManager.isConnected(itemBean?.toBleDeviceItemBean())) {
                } else {
                    PacketSender.sendPacket(src, dSrc, dDst, cmdSet, cmdId, payload, null)
                }
            }
            4 -> {
                PacketSender.sendPacket(src, dSrc, dDst, cmdSet, cmdId, payload, null)
            }
        }
    }

    override fun createBinding(): ActivityMergeSystemUpgradeBinding {
        return ActivityMergeSystemUpgradeBinding.inflate(layoutInflater)
    }


    /**
     * Never lowers the step: calling it with STEP_TWO while curStep is 3 leaves 3, so a later,
     * weaker signal cannot undo progress.
     */
    private fun setCurStep(step: Int) {
        if (curStep < step) {
            curStep = step
        }
        XlogLogger.debugTagged(tag, "setCurStep: field = $curStep value = $step")
    }


    private fun updateStepViews(stepVal: Int) {
        binding.ivBindStatus.setImageResource(if (stepVal >= STEP_ONE) R.drawable.icon_init_done_30 else R.drawable.ic_gray_right_back)
        binding.ivNetStatus.setImageResource(if (stepVal >= STEP_TWO) R.drawable.icon_init_done_30 else R.drawable.ic_gray_right_back)
        binding.ivFirmwareStatus.setImageResource(if (stepVal >= STEP_THREE) R.drawable.icon_init_done_30 else R.drawable.ic_gray_right_back)

        binding.clNetSetup.alpha = if (stepVal >= STEP_ONE) 1f else NORMAL_ALPHA;
        // The firmware row becomes reachable only once the network step (2) is reached.
        binding.clFirmwareUpdate.alpha = if (stepVal < STEP_TWO) NORMAL_ALPHA else 1f;

        // Integer math: with 4 steps, step 0 gives 25 and step 3 gives 100; with 3 steps, step 0
        // gives 33 and step 2 gives 100.
        binding.progressBar.progress = ((stepVal + 1) * 100 / totalStep)

        // Done is enabled only on the last step: step 3 normally, or step 2 in network-only mode.
        if (stepVal >= totalStep - 1) {
            binding.btnDone.isClickable = true
            binding.btnDone.isEnabled = true
        } else {
            binding.btnDone.isClickable = false
            binding.btnDone.isEnabled = false
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        ImmersionBar.with(this).init()

        binding.titleBar.setOnBackClickListener { finish() }
        binding.tvStepOne.text = getString(R.string.jt303_ct501_step, "1")
        binding.tvStepTwo.text = getString(R.string.jt303_ct501_step, "2")
        binding.tvStepThree.text = getString(R.string.jt303_ct501_step, "3")
        // Debounced clicks on these four views are routed to onClick.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.btnDone, binding.clBindDevice, binding.clNetSetup, binding.clFirmwareUpdate), this)

        initObservers()
    }

    private fun initObservers() {

        viewModel.systemListLiveData.observe(this) {
            viewModel.postIdle()
            // Reads the current upgrade flag, which may still be null; then the step cannot go
            // past two.
            updateStepFromDevice(viewModel.systemListLiveData.value, viewModel.needUpgradeLiveData.value)
        }
        viewModel.needUpgradeLiveData.observe(this) {
            updateStepFromDevice(viewModel.systemListLiveData.value, it)
        }
    }


    /**
     * Non-empty list sets step 1; an online first system sets step 2 and posts NetConfigEvent with
     * its sn; needUpdate false sets step 3, while true or null stays at 2. A null or empty list
     * changes nothing and skips the redraw.
     */
    private fun updateStepFromDevice(data: BasePagingLoadResponse<SystemDeviceBean>?, needUpdate: Boolean?) {
        data?.let { baseBean ->
            if (!baseBean.content.isNullOrEmpty()) {
                XlogLogger.debugTagged(tag, "initObserver: baseBean = $baseBean")
                setCurStep(STEP_ONE)
                val firstSystem = baseBean.content!![0]
                firstSystem.let {
                    if (!it.isOnline()) return@let
                    setCurStep(STEP_TWO)
                    EventBus.getDefault().post(NetConfigEvent(it.sn))
                    needUpdate?.let { need ->
                        if (!need) {
                            setCurStep(STEP_THREE)
                        } else {
                            setCurStep(STEP_TWO)
                        }
                    }
                }
                updateStepViews(curStep)
            }
        }
    }

    override fun initData() {
        super.initData()

        // totalStep is set from this below before the final updateStepViews, so the first draw
        // uses the right step count.
        isConfigNetOnly = intent.getBooleanExtra("isConfigNetOnly", false)
        XlogLogger.debugTagged(tag, "initData: mItemBean = $itemBean")
        itemBean?.let { deviceBean ->
            binding.tvSn.text =
                "${getString(R.string.device_bt_binding_scan_enter_code)}: ${deviceBean.getSn()}"

            viewModel.fetchSystemList(search = deviceBean.getSn())
            // observeForever is not bound to the lifecycle, which is why onDestroy removes this
            // observer explicitly.
            viewModel.allDataLiveData.observeForever(bleAndApDataObserver)
            viewModel.initMultiConnect(deviceBean.toSystemDeviceBean())
        }
        if (isConfigNetOnly) {
            binding.tvTitle.text = getString(R.string.network_settings)
            binding.clFirmwareUpdate.visibility = View.GONE
            totalStep = 3
        } else {
            binding.tvTitle.text = getString(R.string.setting_firmware_upgrade)
            binding.clFirmwareUpdate.visibility = View.VISIBLE
            totalStep = 4
        }
        UpgradeStateHolder.setConfigNetOnly(isConfigNetOnly)
        UpgradeStateHolder.setPageActive(true)

        updateStepViews(curStep)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clBindDevice -> {
                ARouterJumpHelper.toSystemBind(itemBean, true)
            }

            R.id.clNetSetup -> {
                // Navigation is allowed only when updateStepViews has fully enabled the row.
                if (binding.clNetSetup.alpha == 1f) {
                    ARouterJumpHelper.toInstallerNetHome(itemBean)
                }
            }

            R.id.clFirmwareUpdate -> {
                if (binding.clFirmwareUpdate.alpha == 1f) {
                    // Stores the device sn in DeviceContext before opening the upgrade page.
                    DeviceContext.getInstance().sn = itemBean?.getSn()

                    ARouterJumpHelper.toOnlyIotUpgrade(itemBean, false, true)
                }
            }

            R.id.btnDone -> {
                finish()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindSystemSucceed(event: BindSystemEvent) {
        // Bind success can only raise the step to at least one; the redraw follows at once.
        setCurStep(STEP_ONE)
        updateStepViews(curStep)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetConfigSucceed(event: NetConfigEvent) {
        setCurStep(STEP_TWO)
        // Marks the local bean online so it matches the step just reached.
        itemBean?.setOnline(1)
        updateStepViews(curStep)
    }


    override fun onResume() {
        super.onResume()
        itemBean?.getSn()?.let {
            // Runs on every resume, including the return from pages opened in onClick.
            viewModel.fetchFirmwareVersion(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        UpgradeStateHolder.setPageActive(false)

        // Without this the forever-observer would keep forwarding packets after the screen is
        // gone.
        viewModel.allDataLiveData.removeObserver(bleAndApDataObserver)

        itemBean?.let {
            // Drops the BLE link to the device when the screen closes.
            EFBleManager.disconnect(it.getBleAddress(), null)
        }
        JT303DataHelper.clear()
    }

}
