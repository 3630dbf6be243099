/*
 * Shows three reset options for a device that arrives in the launching intent. Each tap is
 * debounced, recorded as a tracking event, and then confirmed in a popup. Confirming opens
 * S1DeviceResetClearActivity with the device and a type code of 0, 2 or 3. The screen's lifetime
 * is tracked from initView to onDestroy, and callers enter through start.
 */
package com.galrador.s1installer.activity.settings.reset

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.JtS1DeviceResetLayoutBinding
import com.galrador.s1installer.popup.ResetConfirmPopup
import com.gyf.immersionbar.ImmersionBar

class S1DeviceResetActivity : BaseLifeActivity<JtS1DeviceResetLayoutBinding, S1DeviceResetViewModel>(), View.OnClickListener {

    private var deviceData: DeviceListItemBean? = null
    /**
     * Reused for every event and cleared each time, so a product_type from an earlier device
     * cannot carry into a later event.
     */
    private val map = HashMap<String, Any>()

    companion object {
        /**
         * 启动重置页面
         */
        fun start(context: Context, deviceListItemBean: DeviceListItemBean) {
            val intent = Intent(context, S1DeviceResetActivity::class.java)
            // The key "data" must match the key that initView reads back.
            intent.putExtra("data", deviceListItemBean)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_reset_and_erase", null)

        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // Stays null if the extra is missing, in which case events omit product_type and
        // confirming a reset does nothing.
        deviceData = intent.getParcelableExtra("data")
        initViews()
    }

    override fun createBinding(): JtS1DeviceResetLayoutBinding {
        return JtS1DeviceResetLayoutBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("jt303_reset_and_erase")
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.titleBar
            .setTitle(R.string.jt303_reset_erase_title)
            .showBackIcon()
            .setOnBackClickListener { finish() }
        // 为三个重置入口注册点击监听
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.llResetNetwork,
                binding.llResetData,
                binding.llResetAll
            ),
            this
        )

    }

    override fun initListeners() {
        super.initListeners()
    }

    override fun onClick(v: View?) {
        // Any view id other than these three is ignored.
        when (v?.id) {
            R.id.llResetNetwork -> {
                // 按钮1: 清除互联网设置 (网络重置) - Type 0
                trackResetEvent("btn_clear_internet_setup")
                showConfirmDialog(0)
            }
            R.id.llResetData -> {
                // 按钮2: 清除安装调试设置 (数据重置) - Type 2
                trackResetEvent("btn_clear_commissioning_settings")
                showConfirmDialog(2)
            }
            R.id.llResetAll -> {
                // 按钮3: 清除所有设置 (全部重置) - Type 3
                trackResetEvent("btn_clear_all_settings")
                showConfirmDialog(3)
            }
        }
    }

    /**
     * 统一的埋点追踪方法
     * @param buttonName 按钮/操作名称
     * @param sn 设备SN，默认使用 deviceData?.sn，可选择传入指定的SN值
     */
    private fun trackResetEvent(buttonName: String, sn: String? = deviceData?.sn) {
        // The map is emptied first, so each event carries only its own fields.
        map.clear()
        map["button_name"] = buttonName
        sn?.let {
            // For a serial of "ABCD1234", product_type is "ABCD". A serial shorter than four
            // characters leaves the key out.
            if (it.isNotEmpty() && it.length >= 4) {
                map["product_type"] = it.substring(startIndex = 0, endIndex = 4)
            }
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_reset_and_erase", map)
    }

    private fun showConfirmDialog(type: Int) {
        // Each tap builds a new popup, and its listener captures that tap's type code.
        ResetConfirmPopup(this).apply {
            setOnConfirmListener(object : ResetConfirmPopup.OnConfirmListener {
                override fun onConfirm() {
                    launchClearActivity(type)
                }
            })
            showPopupWindow()
        }
    }

    /**
     * 跳转到清除页面
     * @param type 重置类型
     */
    private fun launchClearActivity(type: Int) {
        // Navigation needs device data, so without it the confirmation closes with no effect.
        deviceData?.let { data ->
            S1DeviceResetClearActivity.start(this, data, type)
        }
    }
}
