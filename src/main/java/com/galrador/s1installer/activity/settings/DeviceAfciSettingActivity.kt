/*
 * Shows and edits the AFCI settings of the current system device. `initView` fills a list from
 * items the view model creates and wires three debounced buttons to view-model commands. It also
 * observes three result LiveData streams, which turn result codes into toasts or a dialog.
 * `initData` starts a connection when the device is not yet connected and registers a connection
 * listener, which `onDestroy` removes again. Popup edits write straight into the adapter's items,
 * so Save builds its parameters from the adapter data and the enable switch state held in the view
 * model.
 */
package com.galrador.s1installer.activity.settings

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.UserPrefs
import com.galrador.commonwidget.bean.ModifyParamItem
import com.galrador.commonwidget.popup.CommonModifyParamsPopup
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.DeviceAfciSettingViewModel
import com.galrador.s1installer.adapter.AfciSettingsListAdapter
import com.galrador.s1installer.databinding.ActivityDeviceAfciSettingBinding
import com.galrador.s1installer.utils.BelveRiaProtoHelper
import com.gyf.immersionbar.ImmersionBar
import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import toast.ToastHelper
import org.eclipse.paho.client.mqttv3.MqttMessage

class DeviceAfciSettingActivity :
    BaseSystemActivity<ActivityDeviceAfciSettingBinding, DeviceAfciSettingViewModel>(),
    View.OnClickListener {

    private var afciSettingsListAdapter = AfciSettingsListAdapter()

    /**
     * Logs connection events. For messages, it only inspects those whose topic contains this
     * device's set_reply topic, and it logs their payload.
     */
    private val multiConnectStateListener = object : MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(logTag, "onDeviceConnected connectType = $connectType key = $key")
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            }
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(
                logTag,
                "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key"
            )
        }

        override fun onMessageArrived(connectType: Int, topic: String, message: MqttMessage) {
            XlogLogger.debugTagged(logTag, "onMessageArrived: ")
            // `buildTopic` fills both `%s` slots, so an account "u1" and serial "ABCD123" give
            // "/ep/u1/ABCD123/thing/property/set_reply"; a null serial is formatted as "null".
            if (topic.contains(buildTopic("/ep/%s/%s/thing/property/set_reply"))) {

                val data = message.payload
                XlogLogger.debugTagged(logTag, "messageArrived: 收到了ackTopic ${ByteUtils.bytesToString(data)}")
                XlogLogger.debugTagged(logTag, "onMessageArrived: ")
            }
        }
    }

    /**
     * One shared map, cleared on each tracking call, so no key from an earlier event is carried
     * over.
     */
    private val map: MutableMap<String, Any> = HashMap()

    private fun buildTopic(topic: String): String {
        val userId = UserPrefs.account
        val sn = getSystemDeviceBean()?.sn
        return String.format(topic, userId, sn)
    }

    /**
     * The default `sn` is read from the device bean at call time. A serial of at least four
     * characters adds its prefix, so "ABCD123" gives product_type "ABCD"; a shorter, empty or null
     * serial sends only button_name.
     */
    private fun trackButtonClick(value: String, sn: String? = getSystemDeviceBean()?.sn) {
        map.clear()
        map["button_name"] = value
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_afci_setting", map)
    }

    override fun initView() {
        // 添加跟踪事件
        EFEventTrackManager.getInstance().trackPageStart("jt303_afci_setting", null)
        ImmersionBar.with(this).init()
        binding.toolbar
            .showBackButton()
            .setTitleText(getString(R.string.jt303_afci_title))
            .setOnBackClickListener { finish() }

        binding.recyclerView.adapter = afciSettingsListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this);
        // Listeners and observers are attached before `loadAfciParams` is called and before
        // `setupAfciList` reads the enable state. This way the switch listener already exists when
        // `setupAfciList` sets the checked state.
        initClickListeners()
        observeViewModel()
        viewModel.loadAfciParams()
        setupAfciList()
    }

    private fun initClickListeners() {
        // All three buttons route to `onClick`, and rapid repeat taps on them are suppressed.
        ClickUtils.applySingleDebouncing(arrayOf(binding.btnAfciSelfCheck, binding.btnEraseAfciError, binding.btnSave), this)
        // Keeps the visible setting rows and the view model's enable flag in step with the switch.
        // It fires only when the checked value actually changes.
        binding.cbEnable.setOnCheckedChangeListener { _, isChecked ->
            val visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.llSettingItems.visibility = visibility
            viewModel.afciEnableCmdState = isChecked

        }
    }

    override fun initData() {
        super.initData()
        val sModuleBeanFromDevice = getSystemDeviceBean()
        // With no device bean, the code neither connects nor registers the listener.
        if (sModuleBeanFromDevice != null) {

            //进页面要连 s1
            if (!MultiConnectManager.isConnected(sModuleBeanFromDevice.bleDeviceItemBean)) {
                viewModel.postLoading()
                // A loading state is posted before the connection attempt. The listener below is
                // registered whether or not a connection was started.
                MultiConnectManager.connect(sModuleBeanFromDevice.bleDeviceItemBean)
            }
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
        }
    }

    private fun observeViewModel() {
        viewModel.startAfciSelfCheckLiveData
            .observe(this) {
                // Result codes are checked in order. 0 is success. A value that is not
                // `PARAMS_ERROR` and is at most 256 opens the failure dialog; for example, 3 or -1
                // does. Anything above 256, or `PARAMS_ERROR` itself, shows the generic failure
                // toast.
                when {
                    it == 0 -> {
                        ToastHelper.showSuccess(this, getString(R.string.jt303_self_check_done))
                    }

                    it != viewModel.PARAMS_ERROR && it <= 256 -> {
                        showSelfCheckFailedDialog()
                    }

                    else -> {
                        ToastHelper.showFailure(this, getString(R.string.toast_settings_failed))
                    }
                }
            }

        viewModel.eraseAfciErrorCheckLiveData
            .observe(this){
                // Any code other than 0 is treated as a failure.
                when (it) {
                    0 -> {
                        ToastHelper.showSuccess(this, "擦除成功")
                    }else -> {
                        ToastHelper.showFailure(this, getString(R.string.toast_settings_failed))
                    }
                }
            }
        viewModel.setAfciParmInfoLiveData
            .observe(this) {
                when (it) {
                    0 -> {
                        ToastHelper.showSuccess(this, getString(R.string.toast_settings_succeeded))
                    }

                    else -> {
                        ToastHelper.showFailure(this, getString(R.string.toast_settings_failed))
                    }
                }
            }
    }

    /**
     * Each command receives the device's BLE item, which may be null when no device bean is
     * available.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAfciSelfCheck -> {
                viewModel.startAfciSelfCheck(getSystemDeviceBean()?.bleDeviceItemBean)
            }

            R.id.btnEraseAfciError -> {
                viewModel.eraseAfciErrorCheck(getSystemDeviceBean()?.bleDeviceItemBean)
            }

            R.id.btnSave -> {
                // Reads the adapter's current items, which already hold the values confirmed in
                // the edit popups, together with the enable flag that the switch keeps.
                val afciParamsInfo = BelveRiaProtoHelper.buildAfciParmInfo(
                    afciSettingsListAdapter.data,
                    viewModel.afciEnableCmdState
                )
                viewModel.setAfciParmInfo(
                    getSystemDeviceBean()?.bleDeviceItemBean, afciParamsInfo
                )
            }
        }
    }

    override fun createBinding(): ActivityDeviceAfciSettingBinding {
        return ActivityDeviceAfciSettingBinding.inflate(layoutInflater)
    }

    fun showSelfCheckFailedDialog() {
        MessageDialog.Builder(this)
            .setIconRes(R.drawable.ic_dialog_red_error)
            .setMessage(R.string.jt303_afci_self_check_failed)
            .setLeftButton(R.string.button_ok) { dialog -> dialog.dismiss() }
            .build()
            .show()
    }


    /**
     * 初始化AFCI设置列表
     */
    fun setupAfciList() {
        // 设置开关状态
        binding.cbEnable.isChecked = viewModel.afciEnableCmdState

        val defaultList = viewModel.createModifyParamItems(this)
        // Items are appended, so each call adds another copy of the default items.
        this.afciSettingsListAdapter.addData(defaultList)

        // 添加点击事件
        afciSettingsListAdapter.setOnItemClickListener { _, _, position ->
            afciSettingsListAdapter.data[position].let { modifyParamItem ->
                showModifyPopup(modifyParamItem) {
                    modifyParamItem.currentValue = it
                    afciSettingsListAdapter.notifyItemChanged(position);
                }
            }

        }

    }


    /**
     * 显示参数修改弹窗
     */
    fun showModifyPopup(
        modifyParamItem: ModifyParamItem,
        block: (value: String) -> Unit
    ) {
        CommonModifyParamsPopup(this, modifyParamItem).apply {
            setOnConfirmListener(object : CommonModifyParamsPopup.OnConfirmListener {
                override fun onConfirm(content: String?) {
                    XlogLogger.debugTagged(logTag, "onConfirm: content = $content")
                    // A null confirmation is ignored and leaves the item unchanged.
                    content?.let { number ->
                        block(number)
                    }

                }
            })
            setPopupGravity(Gravity.CENTER)

            // The popup is shown only while the activity is neither finishing, closed nor
            // destroyed, so it never attaches to a window that is going away.
            if (!this@DeviceAfciSettingActivity.isFinishing
                && !this@DeviceAfciSettingActivity.isPageClosed()
                && !this@DeviceAfciSettingActivity.isDestroyed
            ) {
                showPopupWindow()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance()
            .trackPageEnd("jt303_afci_setting", buildTrackParams(getSystemDeviceBean()?.sn))
        // Removes the listener added in `initData`. It is called even when no device bean existed
        // and nothing was added.
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }


}
