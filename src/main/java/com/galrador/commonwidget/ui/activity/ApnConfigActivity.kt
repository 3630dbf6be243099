/*
 * Shows and edits a device's 4G APN settings, exchanging them with the device through
 * Net4GViewModel. On start the screen requests the current configuration, and the get-ack observer
 * fills the text views and stores the auth and IP type numbers in the view model. Each row opens a
 * popup whose callback writes either into its text view or into the view model. Submitting builds
 * an Iot4GApnSet from those two places and sends it; the set-ack observer then shows a toast and,
 * on success, opens the next screen.
 */
package com.galrador.commonwidget.ui.activity

import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.ActivityApnConfigBinding
import com.galrador.commonwidget.popup.ApnAuthTypePopup
import com.galrador.commonwidget.popup.ModifyApnParamPopup
import com.galrador.commonwidget.popup.ModifyApnPasswordPopup
import com.galrador.commonwidget.ui.viewmodel.Net4GViewModel
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.gyf.immersionbar.ImmersionBar
import app.markers.NetConfigEvent
import app.util.XlogLogger
import toast.ToastHelper
import upgrade.UpgradeStateHolder

@Route(path = "/CommonWidget/ApnConfigActivity")
class ApnConfigActivity : BaseDeviceSetActivity<ActivityApnConfigBinding, Net4GViewModel>(),
    View.OnClickListener {
    override fun createBinding(): ActivityApnConfigBinding {
        return ActivityApnConfigBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        // The configuration is requested only when getItemBean() returns an item; otherwise the
        // fields keep their layout values and no loading state is posted.
        getItemBean()?.let {
            // Loading is posted before the request; the get-ack observer in initObservers clears
            // it with postIdle.
            viewModel.postLoading()
            viewModel.requestApnConfig(it.toBleDeviceItemBean())
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .init()
        with(binding) {
            titleBar.builder()
                .setTitle(getString(R.string.jt303_4g_setup_title))
                .setBackClickListener { finish() }
        }

        // Observers are registered here, during initView, so they are in place to receive the
        // get-ack that initListeners asks for.
        bindClickListeners()
        initObservers()
    }

    private fun bindClickListeners() {
        with(binding) {
            // Single debouncing drops repeated taps that come within the debounce window, so one
            // quick double tap cannot open two popups or submit twice.
            ClickUtils.applySingleDebouncing(
                arrayOf(
                    this.llApn,  // APN
                    this.llUserName,  // 用户名
                    this.llPassword,  // 密码
                    this.tvPassword,  // 密码文本
                    this.llAuthType,  // 认证方式
                    this.llApnProtocol,  // IP网络类型
                    this.btnFinish // 确认按钮
                ), this@ApnConfigActivity
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llApn -> {
                // 读取当前APN值并设置到弹出框
                showApnPopup()
            }

            R.id.llUserName -> {
                // 读取当前用户名值并设置到弹出框
                showUsernamePopup()
            }

            // tvPassword is also registered for clicks, so tapping the password text opens the
            // same popup as tapping its row.
            R.id.llPassword, R.id.tvPassword -> {
                // 读取当前密码值并设置到弹出框
                showPasswordPopup()
            }

            R.id.llAuthType -> {
                // 打开认证方式弹出框

                showAuthTypePopup()
            }

            R.id.llApnProtocol -> {
                // 打开IP网络类型弹出框

                showIpTypePopup()
            }

            R.id.btnFinish -> {
                // 获取所有参数并提交
                submitApnSettings()
            }
        }
    }

    /**
     * 显示APN编辑弹出框
     */
    private fun showApnPopup() {
        // 获取文本框字符串
        val currentApn = binding.tvApn.text.toString()
        // 创建弹出视图
        val popup = ModifyApnParamPopup(
            this,
            getString(R.string.jt303_4g_setup_apn_apn),
            currentApn,
            true
        )
        // 设置回调
        popup.setChangeListener { text ->
            if (text != null) {
                // 弹出框内容更新到文本框
                binding.tvApn.setText(text)
            } else {
                // A null result from the popup clears the field, so the next submit sends an empty
                // APN.
                binding.tvApn.setText("")
            }
        }
        // The popup is built and its listener attached before this check; if the activity is
        // finishing or destroyed, the popup is simply never shown.
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        // Taps outside the popup do not dismiss it.
        popup.setOutSideDismiss(false)
        showPopup(popup, Gravity.CENTER)
    }

    /**
     * 显示用户名编辑弹出框
     */
    private fun showUsernamePopup() {
        // 获取文本框字符串
        val currentUsername = binding.tvUserName.text.toString()

        // 创建弹出视图
        val popup = ModifyApnParamPopup(
            this,
            getString(R.string.jt303_4g_setup_apn_username),
            currentUsername,
            true
        )

        // 设置回调
        popup.setChangeListener { text ->
            if (text != null) {
                // 弹出框内容更新到文本框
                binding.tvUserName.setText(text)
            } else {
                binding.tvUserName.setText("")
            }
        }
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        // 显示弹出框
        popup.setOutSideDismiss(false)
        showPopup(popup, Gravity.CENTER)
    }

    /**
     * 显示密码编辑弹出框
     */
    private fun showPasswordPopup() {
        // 获取文本框字符串
        val currentPassword = binding.tvPassword.text.toString()
        // Only the method name is logged, not the password value.
        XlogLogger.debugTagged(TAG, "showPasswordPopup")
        val popup = ModifyApnPasswordPopup(
            this,
            getString(R.string.jt303_4g_setup_apn_password),
            currentPassword,
            true
        )
        // 设置回调
        popup.setChangeListener { text ->
            if (text != null) {
                // 弹出框内容更新到文本框
                binding.tvPassword.setText(text)
            } else {
                binding.tvPassword.setText("")
            }
        }
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        // 显示弹出框
        popup.setOutSideDismiss(false)
        showPopup(popup, Gravity.CENTER)
    }

    /**
     * 将所有认证方式转换为字符串列表
     */
    private fun setupAuthTypePopup(): ApnAuthTypePopup {
        val title = getString(R.string.jt303_4g_setup_apn_authentication_type)
        val authTypePopup = ApnAuthTypePopup(
            this,
            title
        )

        // The selected list index is stored as the auth type unchanged, because the list below
        // uses the same 0 to 3 numbering as getAuthTypeStringRes. For example, picking the third
        // entry stores 2 and shows authentication_type_3.
        authTypePopup.setOnSelectListener { index ->
            viewModel.setAuthType(index)
            // 设置显示文本
            binding.tvAuthType.text = getString(getAuthTypeStringRes(index))
        }
        // The order of this list must match the index mapping in getAuthTypeStringRes, or the
        // selected index and the saved value will disagree.
        val authTypes = arrayListOf(
            getString(getAuthTypeStringRes(0)),
            getString(getAuthTypeStringRes(1)),
            getString(getAuthTypeStringRes(2)),
            getString(getAuthTypeStringRes(3))
        )
        // The current auth type from the view model becomes the preselected row.
        authTypePopup.initData(
            authTypes, viewModel.getAuthType()
        )
        authTypePopup.setPopupGravity(Gravity.BOTTOM)
        return authTypePopup
    }

    // 将IP类型转换为字符串
    private fun getIpTypeStringRes(ipType: Int): Int {
        // IP type values 1 to 3 map to protocol labels. The value 0 and any unknown value fall
        // back to the generic IP type string, which is also the popup's title.
        when (ipType) {
            0 -> return R.string.jt303_4g_ip_type
            1 -> return R.string.jt303_4g_setup_apn_apn_protocol_ipv4
            2 -> return R.string.jt303_4g_setup_apn_apn_protocol_ipv6
            3 -> return R.string.jt303_4g_setup_apn_apn_protocol_ipv4_ipv6
        }
        return R.string.jt303_4g_ip_type
    }

    /**
     * 显示认证方式弹出框
     */
    private fun showAuthTypePopup() {
        val authTypePopup = setupAuthTypePopup()
        // 显示弹出框
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        authTypePopup.showPopupWindow()
    }


    /**
     * 显示IP网络类型弹出框
     */
    private fun showIpTypePopup() {
        val ipTypePopup = setupIpTypePopup()
        // 显示弹出框
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        ipTypePopup.showPopupWindow()
    }

    /**
     * 将所有IP类型转换为字符串列表
     */
    private fun setupIpTypePopup(): ApnAuthTypePopup {
        val title = getString(R.string.jt303_4g_ip_type)
        val ipTypePopup = ApnAuthTypePopup(
            this,
            title
        )
        // The popup list starts at 0 but IP type values start at 1, so each index is shifted up.
        // For example, picking IPv6 (index 1) stores 2 and shows the IPv6 label.
        ipTypePopup.setOnSelectListener { index ->
            viewModel.setIpType(index+1) // 保存选中的IP类型
            // 设置显示文本
            binding.tvApnProtocol.text = getString(getIpTypeStringRes(index+1))
        }
        val ipTypes = arrayListOf(
            getString(getIpTypeStringRes(1)),
            getString(getIpTypeStringRes(2)),
            getString(getIpTypeStringRes(3))
        )
        // This is the opposite shift: a stored IP type of 3 (IPv4/IPv6) preselects index 2.
        ipTypePopup.initData(
            ipTypes, viewModel.getIpType()-1
        )
        ipTypePopup.setPopupGravity(Gravity.BOTTOM)
        return ipTypePopup
    }

    // 为认证方式添加字符串资源映射
    private fun getAuthTypeStringRes(authType: Int): Int {
        // Any value outside 0 to 3 displays as the first authentication label, while the view
        // model keeps the raw value.
        return when (authType) {
            0 -> R.string.jt303_4g_setup_apn_authentication_type_1
            1 -> R.string.jt303_4g_setup_apn_authentication_type_2
            2 -> R.string.jt303_4g_setup_apn_authentication_type_3
            3 -> R.string.jt303_4g_setup_apn_authentication_type_4
            else -> R.string.jt303_4g_setup_apn_authentication_type_1
        }
    }


    /**
     * 初始化LiveData观察者
     */
    private fun initObservers() {
        // 观察获取APN数据结果
        viewModel.getApnGetAck().observe(this@ApnConfigActivity) { iotApnAck ->
            viewModel.postIdle()
            // The APN is logged with a safe call because the ack may be null.
            XlogLogger.debugTagged(TAG, "initObserver: iotApnAck apn = ${iotApnAck?.apn}")
            if (iotApnAck != null) {
                // 获取成功，填充数据
                fillApnFields(iotApnAck)
            } else {
                // 获取失败
                XlogLogger.debugTagged(TAG, "initObserver: 获取失败")
            }
        }
        viewModel.getApnSetAck().observe(this@ApnConfigActivity) { iotApnSetAck ->
            viewModel.postIdle()
            XlogLogger.debugTagged(TAG, "initObserver: iotApnSetAck = $iotApnSetAck")
            // Success requires a non-null ack whose result is 0. A null ack or any other result
            // shows the failure toast.
            if (iotApnSetAck != null && iotApnSetAck.getResult() == 0) {
                ToastHelper.showSuccess(this, getString(R.string.toast_settings_succeeded))
                getItemBean()?.let { item ->
                    if (item.getRequestType() == 1 && item.getAddState() == 0) {
                        ARouterJumpHelper.finishAllActivities()
                        ARouterJumpHelper.toSystemBind(
                            item
                        )
                        return@observe
                    }
                    // If an upgrade is in progress, a NetConfigEvent carrying the device serial is
                    // posted on the default EventBus before the merge-upgrade screen opens with
                    // the stored upgrade data. Otherwise the device main screen opens.
                    if (UpgradeStateHolder.isUpgrading()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(NetConfigEvent(item.getSn()))
                        ARouterJumpHelper.toMergeSystemUpgrade(
                            item,
                            UpgradeStateHolder.getUpgradeData()
                        )
                    } else {
                        ARouterJumpHelper.toS1DeviceMain(
                            item.toSystemDeviceBean()
                        )
                    }

                }

            } else {
                ToastHelper.showError(this, getString(R.string.toast_settings_failed))
            }
        }
    }

    /**
     * APN, user and password are read from the text views, which the popups keep up to date. The
     * auth and IP type numbers come from the view model and pass through toAuth and toIpType
     * before they are set on the protobuf builder.
     */
    private fun submitApnSettings() {
        // 获取APN数据
        val apn = binding.tvApn.text.toString()
        val username = binding.tvUserName.text.toString()
        val password = binding.tvPassword.text.toString()
        val authType = viewModel.toAuth(viewModel.getAuthType())
        val ipType = viewModel.toIpType(viewModel.getIpType())
        val apnSet = IotComm.Iot4GApnSet.newBuilder()
            .setApn(apn)
            .setUser(username)
            .setPassword(password)
            .setAuth(authType)
            .setIpType(ipType)
            .build()
        // The set-ack observer clears this loading state with postIdle, whatever the result.
        viewModel.postLoading()
        // 提交APN设置
        val bleDeviceItemBean = getItemBean()?.toBleDeviceItemBean()
        viewModel.setApnConfig(bleDeviceItemBean,apnSet)
    }

    /**
     * 获取APN数据成功后，填充到各个View
     */
    private fun fillApnFields(apnData: IotComm.Iot4GApnGetAck?) {
        // authValue and ipTypeValue are the raw protobuf enum numbers and are stored unchanged.
        // Auth therefore matches the 0-based popup indexes, and the IP type matches the 1-based
        // values that setupIpTypePopup shifts. For example, ipTypeValue 3 shows the IPv4/IPv6
        // label and later preselects index 2.
        apnData?.let { data ->
            // 填充APN文本框
            binding.tvApn.setText(data.apn)
            // 填充用户名文本框
            binding.tvUserName.setText(data.user)
            // 填充密码文本框
            binding.tvPassword.setText(data.password)
            // 填充认证方式显示
            viewModel.setAuthType(data.authValue)
            binding.tvAuthType.text =
                getString(getAuthTypeStringRes(data.authValue))
            // 填充IP网络类型显示
            viewModel.setIpType(data.ipTypeValue)
            binding.tvApnProtocol.text = getString(getIpTypeStringRes(data.ipTypeValue))
        }
    }


    /**
     * Only delegates to the base class; nothing here is released.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
