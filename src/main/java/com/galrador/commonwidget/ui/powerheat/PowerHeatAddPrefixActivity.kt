/*
 * Shows the add-power-heat screen and sends the user on to device selection. initView records the
 * page start, sets a title that depends on whether the network is being reconfigured, and wires
 * the Next button. A tap on Next reaches onClick and then onNextClick, which routes with the view
 * model's jump data. onDestroy records the matching page end, and an ExitCurPageEvent closes the
 * page.
 */
package com.galrador.commonwidget.ui.powerheat

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.PowerHeatAddPrefixActivityBinding
import com.galrador.commonwidget.ui.viewmodel.PowerHeatViewModel
import com.galrador.widget.efbutton.EFButton
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import app.markers.ExitCurPageEvent
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

@Route(path = "/CommonWidget/PowerHeatAddActivity")
class PowerHeatAddPrefixActivity :BaseDeviceSetActivity<PowerHeatAddPrefixActivityBinding, PowerHeatViewModel>(),View.OnClickListener {

    /**
     * Shared by every trackAddEvent call and cleared at the start of each one, so keys from an
     * earlier event never leak into the next.
     */
    private val map: MutableMap<String, Any> = HashMap()

    /**
     * 绑定按钮
     */
    private fun bindButtons() {
        // Debouncing drops rapid repeat taps so navigation fires once, and the accepted click is
        // delivered to onClick.
        ClickUtils.applySingleDebouncing(arrayOf<EFButton>(binding.btnNext), this)
    }

    private fun initExtra() {

    }


    /**
     * For an sn of "ABCD1234", product_type becomes "ABCD". A null sn, or one shorter than 4
     * characters, sends only button_name.
     */
    private fun trackAddEvent(buttonName: String,sn: String? = getItemBean()?.sn) {
        map.clear()
        map["button_name"] = buttonName
        sn?.let { serial ->
            if (serial.isNotEmpty() && serial.length >= 4) {
                // 序列号前4位作为产品类型
                map["product_type"] = serial.substring(0, 4)
            }
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_power_heat_add", map)
    }
    fun getTitleResId():Int{
        // While the network is being reconfigured, the internet-connection title replaces the add
        // title.
        return if (JT303DataHelper.isReconfigNetwork()){
            R.string.jt303_settings_internet_connection
        }else{
            R.string.jt303_powerheat_add_ph_title
        }

    }


    override fun createBinding(): PowerHeatAddPrefixActivityBinding {
        return PowerHeatAddPrefixActivityBinding.inflate(layoutInflater)
    }

    fun onNextClick() {
        // When no item bean is available, the tap does nothing.
        getItemBean()?.let {
            ARouterJumpHelper.toSelectDevice(0, null, false, viewModel.getJumpData(), 1)
        }
    }

    override fun initListeners() {
        super.initListeners()
        getItemBean()
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_power_heat_add", null)
        ImmersionBar.with(this).init()
        binding.titleBar.initDefault().setTitle(getTitleResId()).setOnBackClickListener { finish() }
        bindButtons()
        initExtra()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(exitCurPageEvent: ExitCurPageEvent?) {
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnNext -> onNextClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This closes the page opened by trackPageStart in initView and must use the same event name.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_power_heat_add", ResetTrackingParams.createParams(getItemBean()?.sn))
    }


}
