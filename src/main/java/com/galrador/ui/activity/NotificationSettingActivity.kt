/*
 * Runs a notification settings screen with three server-saved switches (cbSystem, cbSecond,
 * cbDevice) and one customer-service switch that is stored only in MMKV, and every change depends
 * on the system notification permission. initView builds the title bar and registers for network
 * events, and initListeners then wires the switches and observers. Each onResume calls
 * updatePermissionUI, which compares the permission with currentNotifyState to see whether it
 * changed since the last check. A switch tap goes through onSettingCheckedChanged, which saves all
 * three switch states together, while values set in code are filtered out by the isPressed check.
 * The switches are disabled offline and re-enabled by any network change callback.
 */
package com.galrador.ui.activity

import android.view.View
import android.widget.CompoundButton
import app.config.AppChannelHelper
import app.util.ClickThrottle
import app.util.MmkvStore
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.NotifiMessageConfigBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.NetworkBroadcastReceiver
import com.galrador.common.utils.NetworkUtils2
import com.galrador.dialog.MessageDialog
import com.galrador.ui.viewmodel.NotificationSettingViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityNotificationSettingBinding
import com.galrador.widget.SettingFrameLayout
import com.hjq.permissions.XXPermissions as PermissionUtils

/**
 * 通知设置界面
 */
class NotificationSettingActivity :
    BaseLifeActivity<ActivityNotificationSettingBinding, NotificationSettingViewModel>(),
    NetworkBroadcastReceiver.NetworkListener {

    /** 当前通知权限状态是否打开 */
    private var currentNotifyState: Boolean = false

    /** 防重复点击过滤器 */
    private val fastClickFilter: ClickThrottle by lazy { ClickThrottle() }

    /** 设置项禁用时被点击的回调：断网时提示 */
    private val callback = SettingFrameLayout.TouchDisabledListener { showNetworkAnomalyToast() }

    /** 复选框状态变化监听器 */
    private val cbOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        onSettingCheckedChanged(compoundButton, isChecked)
    }

    /**
     * 显示网络异常提示
     */
    private fun showNetworkAnomalyToast() {
        // The toast appears only when there is no internet capability, so tapping a disabled item
        // while online shows nothing.
        if (!NetworkUtils2.hasInternetCapability()) {
            ToastUtils.showShort(R.string.common_network_anomaly)
        }
    }

    /**
     * 设置开关状态变化处理
     */
    private fun onSettingCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Only touch-driven changes go on. The observer and updatePermissionUI set isChecked in
        // code, and without this check those sets would be tracked and saved again.
        if (!compoundButton.isPressed) {
            return
        }

        // 埋点
        when (compoundButton.id) {
                // Tracking runs before the permission check, so a tap that is reverted below is
                // still reported with the value the user tapped.
                R.id.cbSystem -> trackSettingResult("push_system", isChecked)
                R.id.cbSecond -> trackSettingResult("push_activity", isChecked)
                R.id.cbDevice -> trackSettingResult("push_device", isChecked)
            }

        // 检查系统通知权限
        if (!PermissionUtils.isGranted(this, "android.permission.NOTIFICATION_SERVICE")) {
            // Without notification permission the toggle is not saved. The switch is flipped back
            // to its state before the tap.
            // 恢复开关状态
            compoundButton.setOnCheckedChangeListener(null)
            // The listener is detached for this set, because the button is still pressed during
            // the tap. Otherwise the revert would re-enter onSettingCheckedChanged, track the tap
            // again and revert it again.
            compoundButton.isChecked = !isChecked
            compoundButton.setOnCheckedChangeListener(cbOnCheckedChangeListener)
            // A repeat tap inside the throttle window returns here, so it does not open a second
            // dialog.
            if (fastClickFilter.isFastClick()) {
                return
            }
            showPermissionDialog()
        } else {
            // 执行正常记录配置返回后台
            viewModel.saveNotifyConfig(
                NotifiMessageConfigBean(
                    systemNotifySwitch = binding.cbSystem.isChecked,
                    activityNotifySwitch = binding.cbSecond.isChecked,
                    deviceNotifySwitch = binding.cbDevice.isChecked
                )
            )
        }
    }

    /**
     * 埋点：按钮点击事件
     */
    private fun trackButtonClick(buttonId: String) {
        // Uses the same "notification_settings" event as trackSettingResult but sends only
        // "button_name" and no "result" key.
        val params = hashMapOf<String, Any>(
            "button_name" to buttonId
        )
        EFEventTrackManager.getInstance().trackEvent("notification_settings", params)
    }

    /**
     * 初始化 UI 视图
     */
    private fun initViews() {
        // 1. 配置 CheckBox
        DensityUtil.expandTouchArea(binding.cbSystem, DensityUtil.dp2px(16))
        // Each switch gets its touch area widened by dp2px(16), so taps near a small checkbox
        // still count.
        DensityUtil.expandTouchArea(binding.cbSecond, DensityUtil.dp2px(16))
        DensityUtil.expandTouchArea(binding.cbDevice, DensityUtil.dp2px(16))

        // 2. 设置 CheckBox 状态监听器
        binding.cbSystem.setOnCheckedChangeListener(cbOnCheckedChangeListener)
        // One listener instance serves all three switches, and onSettingCheckedChanged tells them
        // apart by view id.
        binding.cbSecond.setOnCheckedChangeListener(cbOnCheckedChangeListener)
        binding.cbDevice.setOnCheckedChangeListener(cbOnCheckedChangeListener)

        // 3. 设置客服通知的点击监听
        binding.ivCustomerService.setOnClickListener { view -> onCustomerServiceClicked(view) }

        // 4. 检测网络状态：断网时禁用所有开关（保留状态显示）
        if (!NetworkUtils2.hasInternetCapability()) {
            // Only disabling happens here, and the checked states stay visible. Re-enabling is
            // left to onNetworkChanged.
            setSettingsEnabled(false)
        }

        // 5. 为设置项设置禁用时的点击回调
        binding.sflCustomerService.setCallback(callback)
        // These containers call callback when a disabled item is tapped, and
        // showNetworkAnomalyToast checks connectivity again at that moment.
        binding.sflSystem.setCallback(callback)
        binding.sflUpdate.setCallback(callback)
    }

    /**
     * 处理客服通知开关点击
     */
    private fun onCustomerServiceClicked(view: View) {
        // 检查系统通知权限
        if (!PermissionUtils.isGranted(this, "android.permission.NOTIFICATION_SERVICE")) {
            // Without permission the switch is forced off and nothing is written to MMKV, so the
            // stored choice stays as it was.
            binding.ivCustomerService.isChecked = false
            if (fastClickFilter.isFastClick()) {
                return
            }
            showPermissionDialog()
        } else {
            // 存储客服通知的用户意愿
            val isChecked = binding.ivCustomerService.isChecked
            MmkvStore.getInstance()
                .putValue("NOTIFY_SETTING_CUSTOMER_SERVICE_SETTING", isChecked)
        }
        // Runs on both branches and reports the state after the branch ran, so a denied tap is
        // tracked as false.
        trackSettingResult("push_customer_service", binding.ivCustomerService.isChecked)
    }

    /**
     * 初始化数据观察
     */
    private fun initObservers() {
        // 1. 初始化当前通知权限状态
        currentNotifyState = PermissionUtils.isGranted(this, "android.permission.NOTIFICATION_SERVICE")
        
        // 2. 绑定 ViewModel 配置数据
        viewModel.getNotifyConfig().observe(this) { bean ->
            if (bean != null) {
                // 根据配置更新开关状态
                binding.cbSystem.isChecked = bean.systemNotifySwitch
                // These sets come from code, so isPressed is false and onSettingCheckedChanged
                // returns without saving again.
                binding.cbSecond.isChecked = bean.activityNotifySwitch
                binding.cbDevice.isChecked = bean.deviceNotifySwitch
            }
        }
        
        // 3. 配置变化后重新加载
        viewModel.getConfigUpdated().observe(this) {
            // Each update signal reloads the config, and the getNotifyConfig observer above then
            // pushes the new values into the switches.
            viewModel.loadNotifyConfig()
        }
    }

    /**
     * 处理返回按钮点击
     */
    private fun onBackClicked(view: View) {
        trackButtonClick("back")
        finish()
    }

    /**
     * 处理新通知按钮点击
     */
    private fun onNewNoticeClicked(view: View) {
        trackButtonClick("new_notice")
        // Opens the system permission page directly, without the explanation dialog that a switch
        // tap shows.
        requestNotificationPermission()
    }

    /**
     * 显示权限请求对话框
     */
    fun showPermissionDialog() {
        // Neither button returns a result here. Any permission change is picked up when onResume
        // calls updatePermissionUI.
        MessageDialog.Builder(this)
            .setTitleText(getString(R.string.notification_permission_turn_on))
            .setMessage(R.string.notification_permission_turn_on_text)
            .setRightButton(R.string.notification_permission_to_set) { dialog ->
                onPermissionDialogConfirmed(dialog)
            }
            .setLeftButton(R.string.button_cancel) { dialog ->
                onPermissionDialogDismissed(dialog)
            }
            .build()
            .show()
    }

    /**
     * 权限对话框确认按钮点击处理
     */
    private fun onPermissionDialogConfirmed(dialog: MessageDialog) {
        // The permission page is started before the dialog is dismissed, so the dialog never
        // closes without the request being made.
        requestNotificationPermission()
        dialog.dismiss()
    }

    /**
     * 权限对话框取消按钮点击处理
     */
    private fun onPermissionDialogDismissed(dialog: MessageDialog) {
        dialog.dismiss()
    }

    /**
     * 请求通知权限
     */
    fun requestNotificationPermission() {
        // No result callback is registered, and the permission is read again in updatePermissionUI
        // after the screen resumes.
        PermissionUtils.startPermissionActivity(this, "android.permission.NOTIFICATION_SERVICE")
    }

    /**
     * 更新权限状态 UI
     */
    fun updatePermissionUI() {
        // Example: currentNotifyState is false and the user grants permission in settings, then
        // returns. newNotifyState is true, so permissionStateChanged is true, the customer-service
        // switch turns on and true is stored. On the next resume nothing has changed, so the
        // stored wish is read back.
        val newNotifyState = PermissionUtils.isGranted(this, "android.permission.NOTIFICATION_SERVICE")
        val permissionStateChanged = currentNotifyState != newNotifyState

        // 更新 UI 显示权限状态
        if (PermissionUtils.isGranted(this, "android.permission.NOTIFICATION_SERVICE")) {
            // With permission granted, the server config is reloaded and its observer sets the
            // three switches.
            binding.tvSecondTitle.text = getString(R.string.notification_permission_on)
            viewModel.loadNotifyConfig()

            // 权限从关变开时打开客服通知
            if (permissionStateChanged) {
                binding.ivCustomerService.isChecked = true
                MmkvStore.getInstance().putValue("NOTIFY_SETTING_CUSTOMER_SERVICE_SETTING", true)
            }
        } else {
            binding.tvSecondTitle.text = getString(R.string.notification_permission_to_set)
            // Without permission the three switches are shown off only in the UI, and no save is
            // sent to the view model.
            binding.cbSystem.isChecked = false
            binding.cbSecond.isChecked = false
            binding.cbDevice.isChecked = false

            // 权限从开变关时，关闭客服通知
            if (permissionStateChanged) {
                binding.ivCustomerService.isChecked = false
                MmkvStore.getInstance().putValue("NOTIFY_SETTING_CUSTOMER_SERVICE_SETTING", false)
            }
        }

        // 如果状态没变化，用本地用户意愿初始化 isChecked
        if (!permissionStateChanged) {
            // If the key was never written the default is true, so the customer-service switch
            // starts on.
            val userWishForCustomerService = MmkvStore.getInstance()
                .getBoolean("NOTIFY_SETTING_CUSTOMER_SERVICE_SETTING", true)
            binding.ivCustomerService.isChecked = userWishForCustomerService
        }

        // 更新状态标记
        currentNotifyState = newNotifyState
    }

    /**
     * 设置所有通知开关的启用状态
     */
    fun setSettingsEnabled(enabled: Boolean) {
        binding.apply {
            // Only the three server-backed switches change, and the customer-service switch stays
            // enabled whatever the network state.
            cbSystem.isEnabled = enabled
            cbSecond.isEnabled = enabled
            cbDevice.isEnabled = enabled
        }
    }

    /**
     * 创建视图绑定
     */
    override fun createBinding(): ActivityNotificationSettingBinding {
        return ActivityNotificationSettingBinding.inflate(layoutInflater)
    }

    /**
     * 初始化事件监听器
     */
    override fun initListeners() {
        super.initListeners()
        // 根据 App 类型更新标题
        if (AppChannelHelper.isProApp()) {
            // A Pro app replaces the title and subtitle text, and the customer-service row is
            // hidden in initView.
            binding.tvTitle.setText(R.string.jt303_news)
            binding.tvSubtitle.setText(R.string.jt303_message_news_note)
        }
        // initViews attaches the change listener before initObservers can push config values, so
        // the isPressed check has to filter those values.
        initViews()
        initObservers()
    }

    /**
     * 网络变化回调
     */
    override fun onNetworkChanged(type: NetworkUtils.NetworkType?) {
        // Every network change re-enables the switches, whatever the type, including null.
        setSettingsEnabled(true)
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        setContentView(binding.root)

        // 设置 TitleBar
        binding.titleBar.showBackIcon()
            .setTitle(getString(R.string.notification_settings))
            .setOnBackClickListener { view -> onBackClicked(view) }

        // 根据 Pro 应用隐藏某个通知设置项
        if (AppChannelHelper.isProApp()) {
            // The row is hidden, but updatePermissionUI still updates its switch and its MMKV key.
            binding.layoutCustomerService.visibility = View.GONE
        } else {
            binding.layoutCustomerService.visibility = View.VISIBLE
        }
        // 点击新通知按钮时请求通知权限
        binding.btnNew.setOnClickListener { view -> onNewNoticeClicked(view) }

        // 注册网络状态变化监听器
        NetworkBroadcastReceiver.getInstance().registerNetworkStatusListener(this)
    }

    /**
     * 活动销毁时清理资源
     */
    override fun onDestroy() {
        // 释放监听器引用，防止内存泄漏
        NetworkBroadcastReceiver.getInstance().unregisterListener(this)
        // The listener is unregistered before super.onDestroy, so no network callback reaches this
        // activity's binding after destruction.
        super.onDestroy()
    }

    /**
     * 网络断开回调
     */
    override fun onDisconnected() {
        // The switches are disabled here, and tapping them then triggers callback through the
        // SettingFrameLayout containers.
        setSettingsEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the trackPageStart in onResume, so each visible period is reported as one
        // page session.
        EFEventTrackManager.getInstance().trackPageEnd("notification_settings")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the system permission page, which is how
        // changes made there are applied.
        updatePermissionUI()
        EFEventTrackManager.getInstance().trackPageStart("notification_settings", null)
    }

    /**
     * 埋点上报推送结果
     */
    fun trackSettingResult(buttonId: String, result: Boolean) {
        // "result" is the switch state as a Boolean after the tap, and it is sent even when the
        // change was reverted.
        val params = hashMapOf<String, Any>(
            "button_name" to buttonId,
            "result" to result
        )
        EFEventTrackManager.getInstance().trackEvent("notification_settings", params)
    }
}
