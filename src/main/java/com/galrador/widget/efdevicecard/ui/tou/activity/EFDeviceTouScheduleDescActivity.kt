/*
 * Describes a TOU charge/discharge strategy using three values passed in by the caller. launch
 * writes them as Intent extras and initPrepare reads them back with sentinel defaults: -1 for the
 * two energy values and "-1" for the savings string. initView then renders each value, or a dash
 * placeholder wherever the sentinel or a missing value appears.
 */
package com.galrador.widget.efdevicecard.ui.tou.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.galrador.base.BaseLifeActivity
import com.galrador.efdevicecard.R
import com.galrador.efdevicecard.databinding.CommonDeviceCardTouScheduleDescActivityBinding
import com.galrador.widget.efdevicecard.ui.tou.dashboard.EFDeviceTOUDashboardViewModel

/**
 * tou充放电策略列表数据描述
 */
class EFDeviceTouScheduleDescActivity : BaseLifeActivity<CommonDeviceCardTouScheduleDescActivityBinding, EFDeviceTOUDashboardViewModel>() {
    /**
     * This is the prefix placed before the savings figure. It is empty when the caller passes
     * none.
     */
    private var eleUnit: String = ""
    /**
     * Any negative value, not just -1, is shown in initView as "-" followed by the Wh unit.
     */
    private var touCapability: Int = -1
    private var reservationForSolar: Int = -1
    /**
     * Kept as text, with the exact string "-1" marking no value.
     */
    private var estimatedSavings: String = "-1"

    companion object {
        private const val KEY_ELE_UNIT = "KEY_ELE_UNIT"
        private const val KEY_STRATEGY_TOU_CAPABILITY = "KEY_STRATEGY_TOU_CAPABILITY_"
        private const val KEY_STRATEGY_RESERVATION_FOR_SOLAR = "KEY_STRATEGY_RESERVATION_FOR_SOLAR_"
        private const val KEY_STRATEGY_ESTIMATED_SAVINGS = "KEY_STRATEGY_ESTIMATED_SAVINGS_"

        @JvmStatic
        fun launch(
            context: Context,
            eleUnit: String = "",
            touCapability: Int,
            reservationForSolar: Int,
            estimatedSavings: String,
        ) {
            Intent(context, EFDeviceTouScheduleDescActivity::class.java).apply {
                putExtra(KEY_ELE_UNIT, eleUnit)
                putExtra(KEY_STRATEGY_TOU_CAPABILITY, touCapability)
                putExtra(KEY_STRATEGY_RESERVATION_FOR_SOLAR, reservationForSolar)
                putExtra(KEY_STRATEGY_ESTIMATED_SAVINGS, estimatedSavings)
                context.startActivity(this)
            }
        }
    }

    override fun initPrepare() {
        super.initPrepare()
        // orEmpty turns a missing extra into "", so no prefix is shown.
        eleUnit = intent.getStringExtra(KEY_ELE_UNIT).orEmpty()
        touCapability = intent.getIntExtra(KEY_STRATEGY_TOU_CAPABILITY, -1)
        reservationForSolar = intent.getIntExtra(KEY_STRATEGY_RESERVATION_FOR_SOLAR, -1)
        // A missing extra falls back to the same "-1" marker the field starts with.
        estimatedSavings = intent.getStringExtra(KEY_STRATEGY_ESTIMATED_SAVINGS) ?: "-1"
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.run {
            // Zero counts as a real value and is formatted. For example, -1 shows "-" plus the
            // unit_wh string, while 0 or more is shown as toEnergyValue() followed directly by
            // toEnergyUnit().
            tvTouCapability.text = if (touCapability >= 0) "${touCapability.toEnergyValue()}${touCapability.toEnergyUnit()}" else "-${getString(R.string.unit_wh)}"
            tvReservationForSolar.text = if (reservationForSolar >= 0) "${reservationForSolar.toEnergyValue()}${reservationForSolar.toEnergyUnit()}" else "-${getString(R.string.unit_wh)}"
            // With eleUnit "$", a value of "12.5" gives "$12.5" and "-1" gives "$-". Only the
            // exact string "-1" becomes the dash, so "-1.0" would be shown as it is.
            tvEstimatedSavings.text = "$eleUnit${if (estimatedSavings != "-1") estimatedSavings else "-"}"
        }
    }

    override fun createBinding(): CommonDeviceCardTouScheduleDescActivityBinding {
        return CommonDeviceCardTouScheduleDescActivityBinding.inflate(layoutInflater)
    }
}
