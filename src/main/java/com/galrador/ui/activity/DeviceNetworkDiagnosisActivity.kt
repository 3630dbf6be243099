/*
 * Shows the outcome of a device network check carried by the launching intent as a
 * DeviceNetworkDiagnosisBean, and finishes at once if that extra is missing. showDiagnosisResult
 * walks the result in order. A failed check only shows a toast. Otherwise the Wi-Fi state is
 * judged first, and the MQTT state is examined only when Wi-Fi is connected. Error codes become
 * title and advice string pairs, and a tappable contact-us span opens live chat with the device's
 * name.
 */
package com.galrador.ui.activity

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.DeviceNetworkDiagnosisBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.ToastUtils2
import com.galrador.ui.viewmodel.DeviceNetworkDiagnosisViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.MineActivityDeviceNetworkDiagnosisBinding

import app.util.XlogLogger

@Route(path = "/UserModule/DeviceNetworkDiagnosisActivity")
class DeviceNetworkDiagnosisActivity :
    BaseLifeActivity<MineActivityDeviceNetworkDiagnosisBinding, DeviceNetworkDiagnosisViewModel>(),
    View.OnClickListener {

    /**
     * Optional. When it is absent, live chat is opened with a null device name.
     */
    var deviceListItemBean: DeviceListItemBean? = null

    override fun createBinding(): MineActivityDeviceNetworkDiagnosisBinding {
        return MineActivityDeviceNetworkDiagnosisBinding.inflate(
            layoutInflater
        )
    }

    override fun initListeners() {
        super.initListeners()
        deviceListItemBean = intent.getParcelableExtra<DeviceListItemBean>("deviceListItemBean")
        // Without a diagnosis bean there is nothing to show, so the screen closes.
        intent.getParcelableExtra<DeviceNetworkDiagnosisBean>("deviceNetworkDiagnosisBean")?.let {
            showDiagnosisResult(it)
        } ?: run {
            finish()
        }
    }

    override fun initView() {
        binding?.apply {
            toolbar.setTitle(R.string.me_menu_network_diagnosis).showBackIcon()
                .setOnBackClickListener { onBackClick(it) }
            // The contact-us prompt and link are joined into one text with only the link part
            // clickable. This view's visibility is set later by showDiagnosisResult.
            setContactUsSpan(
                contactServiceTv,
                R.string.distribution_network_contact_us_describe,
                R.string.distribution_network_contact_us
            )
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding?.apply {
            finishButton.setOnClickListener(this@DeviceNetworkDiagnosisActivity)
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onContactSupportClick(view: View?) {
        ARouterJumpHelper.toLiveChat("",deviceListItemBean?.deviceName)
    }

    /**
     * Only the view with id mine_finish_btn reacts; clicks from any other view passed here are
     * ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.mine_finish_btn -> {
                finish()
            }
        }
    }

    fun showDiagnosisResult(detectionData: DeviceNetworkDiagnosisBean) {
        // A failed check only shows an error toast and returns before the result group and finish
        // button are made visible.
        if (!detectionData.isSuccess) {
            ToastUtils2.showCustomToast(getString(R.string.device_detail_offline), R.drawable.icon_system_toast_error, 0)
            return
        }
        binding?.apply {
            resultGroup.visibility = View.VISIBLE
            finishButton.visibility = View.VISIBLE
        }
        // A wifiConnectState of 0 counts as a failed Wi-Fi connection. Any other value, for
        // example 1, counts as connected and moves on to the MQTT check.
        if (detectionData.networkCheckState.wifiConnectState == 0) {
            binding?.apply {
                wifiStatusIcon.visibility = View.VISIBLE
                wifiStatusIcon.setImageResource(R.drawable.mine_net_error)
                // In the Wi-Fi failure branch the MQTT status icon is hidden, because the server
                // state is not examined there.
                mqttStatusIcon.visibility = View.GONE
                diagnosisResultTitleTv.visibility = View.VISIBLE
                val wifiCodeRecommend =
                    getWifiErrorCodeRecommend(detectionData.networkCheckState.wifiErrorCode)
                diagnosisResultTitleTv.text =
                    resources.getString(wifiCodeRecommend.first)
                diagnosisResultRecommmendTv.visibility = View.VISIBLE
                diagnosisResultRecommmendTv.text =
                    resources.getString(wifiCodeRecommend.second)

                contactServiceTv.visibility = View.VISIBLE
                wifiErrorGroup.visibility = View.VISIBLE
            }
        } else {
            binding?.apply {
                wifiStatusIcon.visibility = View.VISIBLE
                wifiStatusIcon.setImageResource(R.drawable.mine_net_ok_tips)
                // Wi-Fi succeeded, so the router is shown lit and the Wi-Fi error views are
                // hidden.
                routerIcon.setImageResource(R.drawable.mine_router_light)
                wifiErrorGroup.visibility = View.GONE
            }

            // Same rule as for Wi-Fi: an mqttConnectState of 0 is a failure and any other value is
            // a success.
            if (detectionData.networkCheckState.mqttConnectState == 0) {
                binding?.apply {
                    mqttStatusIcon.visibility = View.VISIBLE
                    mqttStatusIcon.setImageResource(R.drawable.mine_net_error)
                    // The server icon is lit in both MQTT branches; only the status icon and the
                    // texts differ.
                    serverIcon.setImageResource(R.drawable.mine_server_light)
                    val mqttCodeRecommend =
                        getMQTTCodeRecommend(detectionData.networkCheckState.mqttErrorCode)
                    diagnosisResultTitleTv.visibility = View.VISIBLE
                    diagnosisResultTitleTv.text =
                        resources.getString(mqttCodeRecommend.first)
                    diagnosisResultRecommmendTv.text =
                        resources.getString(mqttCodeRecommend.second)
                    diagnosisResultRecommmendTv.visibility = View.VISIBLE
                    contactServiceTv.visibility = View.VISIBLE
                }
            } else {
                binding?.apply {
                    serverIcon.setImageResource(R.drawable.mine_server_light)
                    mqttStatusIcon.visibility = View.VISIBLE
                    mqttStatusIcon.setImageResource(R.drawable.mine_net_ok_tips)
                    // The inner apply works on the same binding as the outer one.
                    binding?.apply {
                        diagnosisResultTitleTv.visibility = View.VISIBLE
                        diagnosisResultTitleTv.text =
                            resources.getString(R.string.distribution_network_check_success)
                        diagnosisResultRecommmendTv.visibility = View.VISIBLE
                        // On full success the contact link is embedded in the success text, so the
                        // separate contactServiceTv is hidden below.
                        setContactUsSpan(
                            diagnosisResultRecommmendTv,
                            R.string.distribution_network_test_success_state,
                            R.string.distribution_network_contact_us
                        )
                        contactServiceTv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Returns string resource ids as (title, advice). Codes 201 and 205 map to the no-link pair,
     * 204 and 15 to the wrong-password pair, and every other code to the general pair. For
     * example, 15 yields the password title and content.
     */
    fun getWifiErrorCodeRecommend(wifiErrorCode: Int): Pair<Int, Int> {
        XlogLogger.debugTagged(TAG, "getWifiErrorCodeRecommend wifiErrorCode: $wifiErrorCode")
        when (wifiErrorCode) {
            201, 205 -> return Pair(
                R.string.distribution_network_router_error_nolink_title,
                R.string.distribution_network_router_error_nolink_content
            )
            204, 15 -> return Pair(
                R.string.distribution_network_router_error_password_title,
                R.string.distribution_network_router_error_password_content
            )
            else -> return Pair(
                R.string.distribution_network_router_error_general_title,
                R.string.distribution_network_router_error_general_content
            )
        }
    }

    fun getMQTTCodeRecommend(mqttErrorCode: Int): Pair<Int, Int> {
        XlogLogger.debugTagged(TAG, "getMQTTCodeRecommend mqttErrorCode: $mqttErrorCode")
        // Only code 6 gets the no-link server advice; for example, 5 or 7 fall through to the
        // general pair.
        if (mqttErrorCode == 6) return Pair(
            R.string.distribution_network_server_error_nolink_title,
            R.string.distribution_network_server_error_nolink_content
        ) else {
            return Pair(
                R.string.distribution_network_server_error_general_title,
                R.string.distribution_network_server_error_general_content
            )
        }
    }

    /**
     * start and end are string resource ids, not offsets, and their texts are appended in that
     * order. SpanUtils styles the most recently appended part, so only the end text gets the click
     * span, colored and not underlined. create() then writes the result into tv.
     */
    fun setContactUsSpan(tv: TextView, start: Int, end: Int) {
        SpanUtils.with(tv)
            .append(getString(start))
            .append(getString(end))
            .setClickSpan(ColorUtils.getColor(com.galrador.common.R.color.color_108DE2), false) {
                onContactSupportClick(
                    it
                )
            }.create()
    }
}
