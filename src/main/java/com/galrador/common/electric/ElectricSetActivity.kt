/*
 * Shows a device's electricity settings: the device item comes from the launching intent, and each
 * resume queries its unit and price by serial and writes them into text views. Two rows open the
 * rate and unit settings screens through the router helper. Page tracking starts in onResume and
 * ends in onPause.
 */
package com.galrador.common.electric

import android.content.Context
import android.content.Intent
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.R
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.databinding.CommonDeviceElectricSettingActivityLayoutBinding
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.repositories.EleSettingProviderImp
import com.galrador.electric.utils.ExportRouterHelper
import com.gyf.immersionbar.ImmersionBar

class ElectricSetActivity : BaseLifeActivity<CommonDeviceElectricSettingActivityLayoutBinding, BaseLifeViewModel>() {

    // Shown when no unit has been configured for the device
    private val defaultUnit: String = "\u20ac"

    /**
     * Null when no "data" extra was given; then onResume runs no queries and both rows pass a null
     * serial.
     */
    private var deviceData: DeviceListItemBean? = null

    private val electricSetting: EleSettingProviderImp by lazy { EleSettingProviderImp() }

    companion object {
        @JvmStatic
        fun start(context: Context, data: DeviceListItemBean?) {
            val intent = Intent(context, ElectricSetActivity::class.java)
            // Stored under the "data" key that initPrepare reads back, so the two keys must stay
            // equal.
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): CommonDeviceElectricSettingActivityLayoutBinding {
        return CommonDeviceElectricSettingActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun initPrepare() {
        super.initPrepare()
        deviceData = intent.getParcelableExtra("data")
    }

    override fun initView() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        binding.titleBar.builder()
            .setTitle(getString(R.string.electricity_set_title))
            .setOnBackClickListener { finish() }
    }

    override fun initListeners() {
        super.initListeners()
        bindListeners()
    }

    /**
     * Closes the page event that onResume opens, using the same page name and step name.
     */
    override fun onPause() {
        super.onPause()
        EFEventTrackManager.getInstance().trackPageEnd(
            "yj_set", mapOf("step_name" to "yj_set_electric_view")
        )
    }

    override fun onResume() {
        super.onResume()
        // Queries run on every resume, not once, so values changed in the screens opened by
        // bindListeners are read again on return.
        deviceData?.let {
            // A null or empty unit shows defaultUnit, but a null or empty price leaves priceText
            // unchanged.
            electricSetting.queryElectricUnit(viewModel, it.sn) { unit -> if (unit != null && unit.isNotEmpty()) binding.unitText.text = unit else binding.unitText.text = defaultUnit }
            electricSetting.queryElectricPrice(viewModel, it.sn, 1) { price -> if (price != null && price.isNotEmpty()) binding.priceText.text = price }
        }
        EFEventTrackManager.getInstance().trackPageStart(
            "yj_set", mapOf("step_name" to "yj_set_electric_view")
        )
    }

    private fun bindListeners() {
        binding.rateSetItem.setOnClickListener {
            ExportRouterHelper.openRateSetHome(deviceData?.sn, needDashboard = true)
        }
        binding.unitSetItem.setOnClickListener {
            ExportRouterHelper.openPriceUnitSettings(deviceData?.sn)
        }
    }
}
