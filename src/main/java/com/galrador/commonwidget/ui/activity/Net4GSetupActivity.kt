/*
 * Shows a device's 4G network details and opens APN settings. When listeners are set up, it shows
 * loading and asks the view model for the device's 4G info. The observer ends the loading state
 * and fills operator, signal icon, connection status and IP from the reply. Page start, page end
 * and button clicks are all tracked under the "jt303_4g" event key.
 */
package com.galrador.commonwidget.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.XlogLogger
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.ActivityNet4gSetupBinding
import com.galrador.commonwidget.ui.viewmodel.Net4GViewModel
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.gyf.immersionbar.ImmersionBar
import app.util.ByteUtils

@Route(path = "/CommonWidget/Net4GSetupActivity")
class Net4GSetupActivity : BaseDeviceSetActivity<ActivityNet4gSetupBinding, Net4GViewModel>(), View.OnClickListener {

    /**
     * One map is reused for every click event and cleared first, so a product_type from an earlier
     * click cannot carry over.
     */
    private val trackParams: MutableMap<String, Any> = HashMap()

    /**
     * product_type is added only when the serial has at least four characters: "AB12XYZ" gives
     * "AB12". A null, empty or three-character serial sends only button_name.
     */
    private fun trackButtonClick(buttonName: String, sn: String? = getItemBean()?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        sn?.let {
            if (it.isNotEmpty()) {
                if (it.length >= 4) {
                    trackParams["product_type"] = it.substring(0, 4)
                }

            }
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_4g", trackParams)
    }

    override fun createBinding(): ActivityNet4gSetupBinding {
        return ActivityNet4gSetupBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.llApnConfig) {
            trackButtonClick("apn")
            BaseDeviceSetActivity.safeLaunchActivity(this, ApnConfigActivity::class.java, getItemBean())
        }
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_4g", null)
        // Sets up the immersive status bar before the title bar is styled.
        ImmersionBar.with(this).init()
        binding.titleBar.setDefaultStyle()
            .setTitle(getString(R.string.jt303_4g_setup_title))
            .setOnBackClickListener { trackButtonClick("back");finish() }
        setClickListeners()
        initObserver()
    }

    override fun initListeners() {
        super.initListeners()
        // The request is made only when an item bean exists. Without one, loading is never posted
        // and the fields keep their layout defaults.
        getItemBean()?.let {
            viewModel.postLoading()
            viewModel.requestIot4GInfo(it.toBleDeviceItemBean())
        }
    }

    private fun setClickListeners() {
        // Debouncing stops a quick double tap from launching the APN screen twice.
        ClickUtils.applySingleDebouncing(arrayOf(binding.llApnConfig), this)
    }

    private fun initObserver() {
        viewModel.iot4GInfoLiveData().observe(this) {
            // Idle is posted before the null check, so the loading state ends on both success and
            // failure.
            viewModel.postIdle()
            XlogLogger.debugTagged(tag, "initObserver: iot4gInfoAck = $it")
            it?.let { infoAck ->
                showNetworkInfo(infoAck)
            } ?: run {
                XlogLogger.debugTagged(tag, "initObserver: 获取失败")

            }

        }
    }

    private fun showNetworkInfo(iot4gInfoAck: IotComm.Iot4GInfoGetAck?){

        iot4gInfoAck?.let {
            binding.tvNetworkOperator.text = if(it.networkSopr.isNullOrEmpty()) "-" else it.networkSopr
            // The text is cleared so that only the background icon shows the signal.
            binding.tvSignal.text = ""
            binding.tvSignal.setBackgroundResource(getSignalIcon(it.singalIco))
            // 设置网络状态
            if (it.pdpActive == 1) {
                binding.tvNetworkStatus.text = getString(R.string.jt303_internet_setup_connected)
            } else {
                binding.tvNetworkStatus.text = getString(R.string.jt303_internet_setup_not_connected)
            }

            // 设置IP地址
            binding.tvIp.text = ByteUtils.bytesToIp(ByteUtils.intToBytes(it.ip))
        }?: run {
            // This branch runs when a null reply is passed in. It puts a dash in every field and
            // removes the signal icon.
            binding.tvNetworkOperator.text = "-"
            binding.tvSignal.text = "-"
            binding.tvSignal.background = null
            binding.tvNetworkStatus.text = "-"
            binding.tvIp.text = "-"
        }
    }

    // 获取信号图标
    fun getSignalIcon(level: Int): Int {
        // Levels 0 to 5 each map to their own icon. Any other value, such as -1 or 7, falls back
        // to the level-0 icon.
        return when (level) {
            0 -> R.drawable.ic_signal_0
            1 -> R.drawable.ic_signal_1
            2 -> R.drawable.ic_signal_2
            3 -> R.drawable.ic_signal_3
            4 -> R.drawable.ic_signal_4
            5 -> R.drawable.ic_signal_5
            else -> R.drawable.ic_signal_0
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Closes the page event opened by trackPageStart in initView and passes along the device
        // serial.
        EFEventTrackManager.getInstance().trackPageEnd(
            "jt303_4g",
            ResetTrackingParams.build(getItemBean()?.sn)
        )
    }
}
