package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.galrador.commonwidget.R
import com.galrador.commonwidget.databinding.HeatPumpSeekBarPopupBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import kotlin.math.roundToInt

/**
 * The heat pump screen's slider for one integer value between [minLimit] and [maxLimit] (a battery
 * level or a switch time). With [showRuleAndTip] the value is checked against [compareValue] (the
 * system's discharge lower limit, shown with [compareValueUnit]): rule 1 wants a value above it,
 * rule 2 one at or above it; a value that breaks the rule shows [tip] and is not taken. Confirm
 * reports the value to the [SelectedListener] and closes; close dismisses without a callback.
 */
class HeatPumpSeekBarPopup(
    context: Context?,
    private val title: String,
    private val curProgress: Int,
    private val minLimit: Int,
    private val maxLimit: Int,
    private val unit: String,
    private val showRuleAndTip: Boolean = false,
    private val compareValue: Int = 0,
    private val compareValueUnit: String = "",
    private val rule: Int = 0,
    private val tip: String = ""
) : BasePopupWindow(context) {

    interface SelectedListener {
        fun onSelected(value: Int)
    }

    private lateinit var binding: HeatPumpSeekBarPopupBinding

    private var selectedListener: SelectedListener? = null

    init {
        setContentView(R.layout.heat_pump_seek_bar_popup)
        bindData()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = HeatPumpSeekBarPopupBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivConfirm.setOnClickListener { onConfirmClick() }
    }

    private fun bindData() {
        binding.tvTitle.text = title
        binding.rsbRange.setTickMarkTextArray(arrayOf(minLimit.toString(), "$maxLimit$unit"))
        binding.rsbRange.setRange(minLimit.toFloat(), maxLimit.toFloat())
        binding.rsbRange.setIndicatorTextDecimalFormat("0")
        binding.rsbRange.setIndicatorTextStringFormat(if (unit == "%") "%s%%" else "%s$unit")
        binding.rsbRange.setProgress(curProgress.toFloat())
        binding.llRuleAndTip.visibility = if (showRuleAndTip) View.VISIBLE else View.GONE
        binding.tvBackupSoc.text = compareValue.toString()
        binding.tvBackupSocUnit.text = compareValueUnit
        binding.tvTip.text = tip
        binding.tvTip.visibility = View.GONE
    }

    /** Whether [value] keeps the rule against [compareValue] (always, without rules). */
    private fun isValueAllowed(value: Int): Boolean = when {
        !showRuleAndTip -> true
        rule == 1 -> value > compareValue
        rule == 2 -> value >= compareValue
        else -> true
    }

    private fun onConfirmClick() {
        val value = binding.rsbRange.leftSeekBar?.progress?.roundToInt() ?: curProgress
        if (!isValueAllowed(value)) {
            binding.tvTip.visibility = View.VISIBLE
            return
        }
        selectedListener?.onSelected(value)
        dismiss()
    }

    fun setSelectedListener(listener: SelectedListener?) {
        selectedListener = listener
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }
}
