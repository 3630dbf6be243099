/*
 * Shows a safety-test screen for one device: a collapsible list of device facts (type, serial
 * number, firmware, grid code and two EMS frequency values) above a list of test items, with
 * buttons that send start, pause/continue and clear commands. initData binds the device to the
 * view model, registers a JT303 data listener and starts LiveData observers, and onDestroy removes
 * the listener. Test-status emissions drive renderWithStatus, which shows or hides progress and
 * buttons and stores the next command in the continue button's tag. Commands pass the IoT,
 * shutdown and local-frequency checks first, then go through the view model with a weakly held
 * ResultCallback that shows toasts and posts idle. MQTT messages on the device's topics are handed
 * to PacketSender with dataCallback, whose refresh re-requests device data.
 */
package com.galrador.s1installer.activity.init

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import app.base.BaseApplication
import app.ble.callback.BleCommand
import app.device.DeviceNameHelper
import com.blankj.utilcode.util.ClickUtils
import app.util.XlogLogger
import app.util.extraWithDefault
import ble.DataCallback
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.helper.PacketSender
import com.galrador.corebiz.mqtt.MqttRequestHelper
import com.galrador.corebiz.mqtt.MqttSubscribeUtil
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseJTConnectActivity
import com.galrador.s1installer.activity.viewmodel.SafetyTestViewModel
import com.galrador.s1installer.adapter.SafetyTestAdapter
import com.galrador.s1installer.bean.SafetyTestStatus
import com.galrador.s1installer.databinding.ActivitySafetyTestBinding
import com.galrador.s1installer.utils.JtVersionCompatibleUtils
import com.galrador.widget.eftoast.EFToast
import com.google.android.material.tabs.TabLayout
import org.eclipse.paho.client.mqttv3.MqttMessage
import app.ble.packet.Packet
import unnamed.JtS1Sys
import java.lang.ref.WeakReference

/**
 * 安全测试页面
 */
class SafetyTestActivity : BaseJTConnectActivity<ActivitySafetyTestBinding, SafetyTestViewModel>() {

    // 各类适配器
    private val safetyTestAdapter by lazy { SafetyTestAdapter() }
    /**
     * Null until initListView runs; the listener and the version observer use safe calls, so an
     * update that arrives earlier is skipped.
     */
    private var infoListAdapter: BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>? = null

    /**
     * Read from the intent extra KEY_GRID_NAME, falling back to an empty string, and shown only as
     * the grid code row.
     */
    private val gridName: String by extraWithDefault(KEY_GRID_NAME, "")

    /**
     * Created on first use and passed to PacketSender for every matched MQTT topic.
     */
    override val dataCallback: DataCallback by lazy { DeviceDataCallback() }

    /**
     * 监听 EMS 数据变化，刷新测试项与设备信息
     */
    private val jtDataChangeListener = object : JT303DataHelper.DataChangeListener {

        // Two info rows read the EMS change report, so the rows are rebuilt along with reloading
        // the test position in the view model.
        override fun onEmsChanged() {
            XlogLogger.debugTagged(TAG, "onEmsChangedListener: ")
            mViewModel.reloadTestPos()
            infoListAdapter?.run {
                setList(buildInfoItems())
            }
        }
    }

    override fun createBinding() = ActivitySafetyTestBinding.inflate(layoutInflater)

    /**
     * initListView runs before initObservers, so the first LiveData emissions find both adapters
     * already attached to their views.
     */
    override fun initData() {
        super.initData()

        initListView()

        mViewModel.bindDevice(systemDeviceBean)

        // 监听JT303配置变化
        JT303DataHelper.addDataChangeListener(jtDataChangeListener)
        mViewModel.refreshTestItems()
        // 查询设备版本
        mViewModel.loadDeviceVersion(systemDeviceBean?.sn)
        initObservers()
    }

    companion object {
        const val KEY_GRID_NAME = "gridName"
    }

    override fun initView() {
        binding.toolbar.run {
            setup()
            setTitleText(R.string.italy_system_setting_safety_testing)
            setOnBackClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        // The progress view is disabled, so its value changes only through renderProgress.
        binding.progress.setEnabled(false)

        bindClickListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.layoutInfoTitle.setOnClickListener { onExpandClick(it) }
        binding.ivArrow.setOnClickListener { onArrowClick(it) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab's index, or null when no tab is given, becomes the view model's
                // test position.
                mViewModel.updateTestPos(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Each button is debounced on its own, so rapid taps do not send the same command twice.
        ClickUtils.applySingleDebouncing(binding.btnStartTest) { onStartTestClick(it) }
        ClickUtils.applySingleDebouncing(binding.btnClear) { onClearClick(it) }
        ClickUtils.applySingleDebouncing(binding.btnContinue) { onContinueClick(it) }
    }

    private fun onExpandClick(view: View) = toggleLine()

    private fun onArrowClick(view: View) = toggleLine()

    /**
     * Command codes follow startTest: 1 starts or continues and 3 clears.
     */
    private fun onStartTestClick(view: View) = startTest(1)

    private fun onClearClick(view: View) = startTest(3)

    /**
     * The tag is 2 (pause) while status 1 is shown and 1 (continue) while status 2 is shown;
     * before either status arrives it is null, and startTest ignores non-Int values.
     */
    private fun onContinueClick(view: View) = startTest(binding.btnContinue.tag)

    /**
     * 设备信息列表
     */
    private fun initListView() {
        // Each row pairs a string resource id for the title with its value text.
        infoListAdapter = object : BaseQuickAdapter<Pair<Int, String>, BaseViewHolder>(
            R.layout.item_safety_device_info, buildInfoItems()
        ) {
            override fun convert(helper: BaseViewHolder, item: Pair<Int, String>) {
                helper.setText(R.id.tvTitle, item.first)
                helper.setText(R.id.tvInfo, item.second)
            }
        }
        binding.listInfo.adapter = infoListAdapter!!
        binding.rvSafetyTest.adapter = safetyTestAdapter
    }

    /**
     * 设备信息数据
     */
    private fun buildInfoItems(): MutableList<Pair<Int, String>> {
        // Product type 0 is used when no device is bound, and the name result is turned into plain
        // text with toString.
        val typeName = DeviceNameHelper.getDeviceNameHtml(systemDeviceBean?.productType ?: 0, 0).toString()
        // The report is read once per rebuild; the last two rows show its remote and local
        // frequency fields.
        val data = JT303DataHelper.getEmsChangeReport()
        return mutableListOf<Pair<Int, String>>().apply {
            add(R.string.device_mt_matter_device_type to typeName)
            add(R.string.jt303_ev_charger_sn to (systemDeviceBean?.sn ?: ""))
            add(
                R.string.device_mh1_setting_about_firmware_version to
                        (JT303DataHelper.getFirmwareVersion() ?: "")
            )
            add(
                R.string.commission_home_grid_code_title to
                        (gridName)
            )

            add(R.string.italy_system_setting_information_remote to data.pcsFreqExternalSignal.toString())
            add(R.string.italy_system_setting_information_local to data.pcsFreqLocalCommand.toString())
        }
    }

    /**
     * 观察测试列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initObservers() {
        // Each emission replaces the whole test list.
        mViewModel.safetyTest.observe(this) {
            safetyTestAdapter.setList(it)
        }

        mViewModel.testStatus.observe(this) {
            // Null statuses are ignored, so the screen keeps its last render.
            if (it != null) renderWithStatus(it)
        }

        mViewModel.deviceVersion.observe(this) {
            // The firmware is stored in JT303DataHelper before the rebuild because buildInfoItems
            // reads the version from there.
            JT303DataHelper.updateFirmwareVersion(it?.firmware)
            infoListAdapter?.setList(buildInfoItems())
        }
    }

    /**
     * 各测试状态对应的ui展示
     * @param status 测试状态
     */
    @SuppressLint("SetTextI18n")
    private fun renderWithStatus(status: SafetyTestStatus) {
        XlogLogger.debugTagged(
            TAG,
            "renderWithStatus: code =${status.status}, progress =${status.progress}"
        )
        // Example: status 1 with progress 40 shows the bar at 40 and "40%", keeps clear disabled,
        // and makes continue read pause with tag 2.
        when (status.status) {
            1 -> {
                renderProgress(status)
                binding.btnContinue.tag = 2
                binding.btnContinue.setText(R.string.button_pause)
                binding.tvProgress.setTextColor(getColor(R.color.color_FFFFFF_90))
                binding.progress.alpha = 1.0f
            }

            // Clear is enabled and continue forced visible after renderProgress, overriding its
            // below-100 rule, and the progress is dimmed to half alpha.
            2 -> {
                renderProgress(status)
                binding.btnContinue.tag = 1
                binding.btnClear.isEnabled = true
                binding.btnContinue.visibility = View.VISIBLE
                binding.btnContinue.setText(R.string.button_continue)
                binding.tvProgress.setTextColor(getColor(R.color.color_FFFFFF_34))
                binding.progress.alpha = 0.5f
            }

            // Like status 2, this enables clear after renderProgress but hides continue, leaving
            // clear as the only action.
            4 -> {
                renderProgress(status)
                binding.btnClear.isEnabled = true
                binding.btnContinue.visibility = View.GONE
            }

            // Resets first, then shows the abnormal text and an enabled clear button while hiding
            // start.
            5 -> {
                resetViews()
                binding.tvAbnormal.visibility = View.VISIBLE
                binding.btnStartTest.visibility = View.GONE
                binding.btnClear.isEnabled = true
                binding.btnContinue.visibility = View.GONE
                binding.btnClear.visibility = View.VISIBLE
            }

            else ->
                // 其余状态均重置
                resetViews()
        }
    }

    /**
     * 恢复原状态，等待进入测试 或 测试完成
     */
    private fun resetViews() {
        // Leaves only the start button visible; used for status 5 and every status without its own
        // branch.
        binding.progress.visibility = View.GONE
        binding.tvProgress.visibility = View.GONE
        binding.ivProgress.visibility = View.GONE
        binding.btnClear.visibility = View.GONE
        binding.btnContinue.visibility = View.GONE
        binding.btnStartTest.visibility = View.VISIBLE
        binding.tvAbnormal.visibility = View.GONE
    }

    /**
     * 渲染进度
     * @param status 测试状态
     */
    @SuppressLint("SetTextI18n")
    private fun renderProgress(status: SafetyTestStatus) {
        // Progress of 100 or more counts as finished: the icon replaces the percent text, clear is
        // enabled and continue hidden; below 100 the reverse holds. Status branches may override
        // these after the call.
        val isNotRunning = status.progress >= 100
        binding.progress.visibility = View.VISIBLE
        binding.tvProgress.visibility = if (isNotRunning) View.GONE else View.VISIBLE
        binding.ivProgress.visibility = if (!isNotRunning) View.GONE else View.VISIBLE
        binding.progress.progress = status.progress
        binding.tvProgress.text = "${status.progress}%"
        binding.btnClear.isEnabled = isNotRunning
        binding.btnContinue.visibility = if (isNotRunning) View.GONE else View.VISIBLE
        binding.btnStartTest.visibility = View.GONE
        binding.tvAbnormal.visibility = View.GONE
        binding.btnClear.visibility = View.VISIBLE
    }

    /**
     * 开始测试
     * @param type 测试命令：1 开始/继续，2 暂停，3 清除
     */
    private fun startTest(type: Any?) {
        // IoT 离线时弹窗提示
        if (!MultiConnectManager.isIotConnected(systemDeviceBean?.bleDeviceItemBean)) {
            showErrorDialog(R.string.jt303_italy_test_popup_iot_abnormal)
            return
        }
        // Like the IoT check, each failed precondition shows a dialog and sends nothing.
        if (JtVersionCompatibleUtils.isShutdown()) {
            showErrorDialog(R.string.jt303_italy_test_popup_shutdown)
            return
        }
        // 本地命令频率为 0 时弹窗提示
        if (mViewModel.isPcsFreqZero()) {
            showErrorDialog(R.string.jt303_italy_test_toast_local_0)
            return
        }
        // A non-Int type, such as a null button tag, is ignored without any message.
        if (type is Int) {
            // Loading is posted before sending; ResultCallback posts idle after the result whether
            // it succeeded or failed.
            mViewModel.postLoading()
            mViewModel.sendSafetySettings(systemDeviceBean?.bleAddress, type, ResultCallback(this))
        }
    }

    /**
     * A warning dialog whose only button, OK, dismisses it.
     */
    private fun showErrorDialog(@StringRes msgResId: Int) = MessageDialog.Builder(this)
        .setIconRes(R.drawable.icon_system_fill_warn)
        .setMessage(msgResId)
        .setRightButton(R.string.button_ok) { this.dismissDialog(it) }
        .build()
        .show()

    private fun dismissDialog(dialog: MessageDialog) = dialog.dismiss()

    @Suppress("SameParameterValue")
    private fun toggleLine() {
        // The divider's visibility stands for the expanded state: when visible, the list collapses
        // and the arrow turns to 90 degrees; otherwise it expands and turns to 270, animated over
        // 200 ms.
        val visible = binding.line.visibility == View.VISIBLE
        val rotation = if (visible) 90f else 270f
        binding.ivArrow.clearAnimation()
        ViewCompat.animate(binding.ivArrow)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .rotation(rotation)
            .start()
        binding.line.visibility = if (visible) View.GONE else View.VISIBLE
        binding.listInfo.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Pairs with the listener registration in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消监听JT303配置变化
        JT303DataHelper.removeDataChangeListener(jtDataChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // On every resume, an offline IoT link triggers a reconnect attempt.
        retryIotConnect()
    }

    /**
     * 尝试重连IoT
     */
    private fun retryIotConnect() {
        // IoT离线，尝试重连
        if (!MultiConnectManager.isIotConnected(systemDeviceBean?.bleDeviceItemBean)) {
            XlogLogger.debugTagged(TAG, "retryIotConnect: 尝试重连")
            MultiConnectManager.reconnectIot(systemDeviceBean?.bleDeviceItemBean)
        }
    }

    override fun onMessageReceived(connectType: Int, topic: String, message: MqttMessage) {
        super.onMessageReceived(connectType, topic, message)
        // Matching uses startsWith, checking the device property topic first; both reply topics go
        // to the same handler.
        val topicSet = formatTopic("/ep/%s/%s/thing/property/set_reply")
        val topicGet = formatTopic("/ep/%s/%s/thing/property/get_reply")
        // With no bound device the serial number formats as "null" in this topic.
        val topicSmartRec = String.format("/app/device/property/%s", systemDeviceBean?.sn)
        when {
            topic.startsWith(topicSmartRec) ->
                PacketSender.handleDevicePropertyMessage(message.payload, dataCallback)

            topic.startsWith(topicGet) ->
                PacketSender.handleReplyMessage(message.payload, dataCallback)

            topic.startsWith(topicSet) ->
                PacketSender.handleReplyMessage(message.payload, dataCallback)

            else ->
                XlogLogger.debugTagged(TAG, "messageArrived: 未知topic $topic")
        }
    }

    /**
     * When the IoT link is up, subscribes to the device and requests fresh data; when it is
     * offline, nothing happens.
     */
    override fun onConnectTypeChanged(requestType: Int) {
        // IoT在线时订阅并刷新数据
        if (MultiConnectManager.isIotConnected(systemDeviceBean?.bleDeviceItemBean)) {
            MqttSubscribeUtil.subscribeDevice(systemDeviceBean?.sn)
            MqttRequestHelper.getInstance().requestDeviceData(systemDeviceBean?.sn)
        }
    }

    /**
     * 刷新设备数据
     */
    inner class DeviceDataCallback : DataCallback {
        /**
         * Requests fresh device data over MQTT by serial number.
         */
        override fun refresh() {
            MqttRequestHelper.getInstance().requestDeviceData(systemDeviceBean?.sn)
        }
    }

    /**
     * Holds the activity weakly, so a pending command does not keep a closed screen alive; toasts
     * use the application context and still show.
     */
    class ResultCallback(act: SafetyTestActivity) : BleCommand.BleCommandListener {

        private val actRef = WeakReference(act)
        override fun onResult(code: Int, responsePacket: Packet?) {
            if (code == 0 && responsePacket != null) {
                val ack =
                    JtS1Sys.EmsSafetyParamSetAck.parseFrom(responsePacket.payload)
                val result = ack.result
                // Only the low five bits of result are compared: result 0x30 gives 0x30 and 0x1F =
                // 16, which shows the firmware-not-compatible toast; other values are only logged.
                if ((result and 0x1F) == 16) {
                    EFToast.showIconToast(
                        BaseApplication.getAppContext(),
                        StringUtils.getString(R.string.jt303_grid_code_err_firmware_not_compatible_country),
                        R.drawable.ic_incorrect_28_red
                    )
                }
                XlogLogger.debugTagged("SafetyTest", "onResult: success $ack")
            } else {
                EFToast.showIconToast(
                    BaseApplication.getAppContext(),
                    StringUtils.getString(R.string.dc_settings_inverter_parameter_fail_toast),
                    R.drawable.ic_incorrect_28_red
                )
                XlogLogger.errorTagged("SafetyTest", "onResult: fail $code")
            }
            // Runs on every path; if the activity is already gone, nothing is posted.
            actRef.get()?.mViewModel?.postIdle()
        }
    }
}
