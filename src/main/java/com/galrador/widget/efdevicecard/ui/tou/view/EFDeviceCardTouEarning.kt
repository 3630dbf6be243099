/*
 * Shows a charge-versus-discharge earnings card with two cost labels sharing one currency unit,
 * two energy labels, two proportional gradient bars and an info icon. setData fills the labels
 * through formatCost, formatEnergy and getEnergyUnit, then sizes the bars through updateBars.
 * clearViews resets everything to placeholders. Bar backgrounds are painted once in init, so later
 * calls change only height and visibility.
 */
package com.galrador.widget.efdevicecard.ui.tou.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.galrador.efdevicecard.R
import com.galrador.efdevicecard.databinding.CommonDeviceCardTouEarningViewBinding
import com.galrador.widget.efdevicecard.bean.EFDeviceCardTipsInfo
import com.galrador.widget.efdevicecard.bean.EFDeviceTouEarningData
import com.galrador.widget.efdevicecard.ui.tou.popup.EFDeviceTipsPopupWindow
import app.util.DensityUtils.dp2pxFloat as dpToPx
import app.util.DensityUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class EFDeviceCardTouEarning @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * This is declared before the init block, and Kotlin runs initializers in order, so the bound
     * views exist when initViews runs.
     */
    private var dataBinding = CommonDeviceCardTouEarningViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Placeholder that clearViews puts in both cost labels.
     */
    private val defaultValue: String = "- -"

    /**
     * The popup is built on the first tap of the tip icon and then reused; the delegate below
     * reads this same instance.
     */
    private val tipsPopupLazy = lazy {
        EFDeviceTipsPopupWindow(context)
    }
    private val tipsPopup: EFDeviceTipsPopupWindow by tipsPopupLazy

    init {
        initViews()
    }


    /**
     * Keeps at most two decimals, drops trailing zeros and uses the default locale's separator.
     * Going through toString makes HALF_UP round the printed digits, so 2.345 gives 2.35.
     */
    private fun formatNumber(number: Double): String {
        val decimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        decimalFormat.applyPattern("0.##") // Pattern to ensure up to two decimal places
        decimalFormat.roundingMode = RoundingMode.HALF_UP // Rounding mode to HALF_UP for standard rounding
        return decimalFormat.format(BigDecimal(number.toString()))
    }

    /**
     * Each bar gets a vertical gradient between its two color resources, with 8 dp top corners.
     */
    private fun initViews() {
        setRoundedBackground(
            dataBinding.vCharge,
            R.color.color_00D15C,
            R.color.color_00D15C_10,
            dpToPx(8f)
        )
        setRoundedBackground(
            dataBinding.vDischarge,
            R.color.color_ffa400,
            R.color.color_ffa400_10,
            dpToPx(8f)
        )

        dataBinding.ivTip.apply {
            setOnClickListener { v ->
                showTipsPopup(this@EFDeviceCardTouEarning, v)
            }
        }
    }

    private fun showTipsPopup(anchorView: View, v: View) {
        val title: String = context.getString(R.string.cbb_dashboard_save_charge_discharge_date_tittle)
        val desc: String = context.getString(R.string.cbb_dashboard_save_charge_discharge_des)
        val data = EFDeviceCardTipsInfo(title, desc)
        tipsPopup.apply {
            this.setTipsInfo(data)
            this.showPopup()
        }

    }

    /**
     * The larger value gets 100 dp and the other gets its ratio of 100 dp, but never less than 10
     * dp. Example: charge 500 and discharge 200 give 100 dp and 40 dp. Charge 50 and discharge
     * 2000 give 2.5 dp, raised to 10 dp. Equal values take the second branch, so both bars get 100
     * dp.
     */
    fun updateBars(chargeEnergy: Int, dischargeEnergy: Int) {
        val maxHeight = DensityUtils.dp2px(context, 100f)
        val minHeight = DensityUtils.dp2px(context, 10f)
        val chargeLayoutParams = dataBinding.vCharge.layoutParams
        val dischargeLayoutParams = dataBinding.vDischarge.layoutParams
        val diffLineLayoutParams = dataBinding.vDiffLine.layoutParams as ViewGroup.MarginLayoutParams
        dataBinding.vDiffLine.visibility = View.VISIBLE

        val totalEnergy = chargeEnergy.toFloat()
        val dischargePercentage = dischargeEnergy.toFloat()
        when {
            // With a zero side there is no ratio to draw. A zero side gets the 10 dp floor, a
            // nonzero side gets the full 100 dp, and the divider is hidden.
            totalEnergy == 0f || dischargePercentage == 0f -> {
                dataBinding.vDiffLine.visibility = View.GONE

                chargeLayoutParams.height = if (chargeEnergy == 0) minHeight else maxHeight
                dischargeLayoutParams.height = if (dischargeEnergy == 0) minHeight else maxHeight
                diffLineLayoutParams.bottomMargin = 0
            }

            else -> {
                // Calculate height for the bars
                when {
                    chargeEnergy > dischargeEnergy -> {
                        chargeLayoutParams.height = maxHeight
                        val finalHeight =
                            (maxHeight * (1.0f * dischargePercentage / totalEnergy)).toInt()
                        val calculatedHeight = if (finalHeight >= minHeight) finalHeight else minHeight
                        dischargeLayoutParams.height = calculatedHeight
                        // The divider margin follows the shorter bar: a 40 dp bar gives 39 dp.
                        diffLineLayoutParams.bottomMargin = calculatedHeight - DensityUtils.dp2px(context, 1f)
                    }

                    else -> {
                        dischargeLayoutParams.height = maxHeight
                        val finalHeight =
                            (maxHeight * (1.0f * totalEnergy / dischargePercentage)).toInt()
                        val calculatedHeight = if (finalHeight >= minHeight) finalHeight else minHeight
                        chargeLayoutParams.height = calculatedHeight
                        diffLineLayoutParams.bottomMargin = calculatedHeight - DensityUtils.dp2px(context, 1f)
                    }
                }
            }
        }

        // Apply the updated layout parameters
        dataBinding.vCharge.layoutParams = chargeLayoutParams
        dataBinding.vDischarge.layoutParams = dischargeLayoutParams
        dataBinding.vDiffLine.layoutParams = diffLineLayoutParams
    }

    /**
     * Zero returns "0" directly; other values go through formatNumber, so 3.456 gives 3.46.
     */
    fun formatCost(doubleData: Double): String {
        if (doubleData == 0.0) {
            return "0"
        } else {
            return formatNumber(doubleData)
        }
    }

    fun getTipView(): View = dataBinding.ivTip

    /**
     * At 1000 or more the value is divided by 1000, so 1500 gives 1.5 while 999 stays 999.
     * getEnergyUnit uses the same threshold, so the number and the unit match.
     */
    fun formatEnergy(intData: Int): String {
        return if (intData >= 1000) {
            return formatNumber(intData * 1.0f / 1000.0)
        } else {
            return intData.toString()
        }
    }

    fun getEnergyUnit(intData: Int): String {
        return if (intData >= 1000) {
            return StringUtils.getString(R.string.unit_kwh_2)
        } else {
            return StringUtils.getString(R.string.unit_wh)
        }
    }

    /**
     * The corner array holds x and y radii for top-left, top-right, bottom-right and bottom-left,
     * so only the top corners are rounded.
     */
    fun setRoundedBackground(
        view: View,
        from: Int,
        to: Int,
        radius: Float
    ) {

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                ContextCompat.getColor(context, from),
                ContextCompat.getColor(context, to)
            )
        )
        gradientDrawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            0f, 0f,
            0f, 0f
        )
        view.background = gradientDrawable
    }

    /**
     * updateBars(0, 0) shrinks both bars to the floor and hides the divider. The bars and energy
     * labels then become GONE and take no space.
     */
    fun clearViews() {
        dataBinding.tvChargeUnit.text = ""
        dataBinding.tvDischargeUnit.text = ""
        dataBinding.tvChargeCost.text = defaultValue
        dataBinding.tvDischargeCost.text = defaultValue

        updateBars(0, 0)

        dataBinding.vCharge.visibility = View.GONE
        dataBinding.vDischarge.visibility = View.GONE

        dataBinding.tvChargeEnergy.visibility = View.GONE
        dataBinding.tvDischargeEnergy.visibility = View.GONE
    }

    /**
     * Unlike clearViews, a zero side leaves its bar INVISIBLE, so it still holds its 10 dp slot.
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: EFDeviceTouEarningData) {
        dataBinding.tvChargeCost.text = formatCost(data.chargeCost)
        dataBinding.tvChargeUnit.text = data.unit
        dataBinding.tvDischargeCost.text = formatCost(data.dischargeCost)
        dataBinding.tvDischargeUnit.text = data.unit


        // A zero energy counts as no data: its label is hidden, although its text is still set.
        val isChargeValid = data.chargeEnergy != 0
        val isDischargeValid = data.dischargeEnergy != 0
        dataBinding.tvChargeEnergy.visibility = if (isChargeValid) View.VISIBLE else View.GONE
        dataBinding.tvChargeEnergy.setText(
            formatEnergy(data.chargeEnergy) + getEnergyUnit(
                data.chargeEnergy
            )
        )
        dataBinding.tvDischargeEnergy.visibility = if (isDischargeValid) View.VISIBLE else View.GONE
        dataBinding.tvDischargeEnergy.setText(
            formatEnergy(data.dischargeEnergy) + getEnergyUnit(
                data.dischargeEnergy
            )
        )

        updateBars(data.chargeEnergy, data.dischargeEnergy)
        dataBinding.vCharge.visibility = if (isChargeValid) View.VISIBLE else View.INVISIBLE
        dataBinding.vDischarge.visibility = if (isDischargeValid) View.VISIBLE else View.INVISIBLE
    }

}
