package com.galrador.electric.activity

import ble.ResultCallback
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.R
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.ElectricChargeType
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.databinding.EleActivityPriceMainBinding
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils
import java.util.TimeZone

/**
 * A device's electricity price today (ExportRouterHelper.openPriceMain: "sn", plan "type" as text,
 * the device's "timeZoneId"): the price card of the range in force, from its saved settings.
 */
class ElePriceMainActivity : EleBaseActivity<EleActivityPriceMainBinding, BaseLifeViewModel>() {

    override fun inflateBinding() = EleActivityPriceMainBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_price_main_title)
        binding.ivBack.setOnClickListener { finish() }
        intent.getStringExtra("timeZoneId")?.let { EleUtils.setTimeZone(TimeZone.getTimeZone(it)) }
        showPrice(null)
    }

    override fun loadInitialData() {
        val sn = intent.getStringExtra("sn") ?: return
        val type = intent.getStringExtra("type")?.toIntOrNull() ?: 1
        EleSettingsRepository().getSettingsData(mViewModel, sn, null, type, object : ResultCallback<ElectricBill> {
            override fun onSuccess(result: ElectricBill?) {
                showPrice(result)
            }
        })
    }

    private fun showPrice(bill: ElectricBill?) {
        val range = bill?.dateRangeList?.firstOrNull { EleUtils.isLeadingRange(it) }
        binding.priceView.timeString = EleUtils.formatDate(EleUtils.currentDate())
        binding.priceView.priceType =
            if (range?.electricityChargeType == ElectricityChargeType.TIERED.value) ElectricChargeType.GRADIENT
            else ElectricChargeType.DYNAMIC
        binding.priceView.priceString = range?.price?.takeIf { it.isNotEmpty() }
            ?.let { "${EleUtils.formatPrice(it)} ${EleUtils.getUnit()}" } ?: ""
    }
}
