package com.galrador.electric.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.galrador.electric.R
import com.galrador.electric.popup.SelectPeriodDialog
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleBaseSettingViewModel

/**
 * The validity of the range being edited (its date text, EleUtils.getDateRangeText). A tap opens
 * [SelectPeriodDialog]; the chosen validity is written into the view model's current range, which
 * is then reposted so the editor and its save icon refresh. Read-only in preview.
 */
class EffectiveDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var viewModel: EleBaseSettingViewModel? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        // a range valid for good has no date text: the control then names what a tap sets
        hint = context.getString(R.string.electricity_set_time)
        setHintTextColor(0x99FFFFFF.toInt())
        setOnClickListener { showPeriodDialog() }
    }

    fun bindViewModel(viewModel: EleBaseSettingViewModel) {
        this.viewModel = viewModel
        val range = viewModel.getCurrentEditData()
        text = range?.let { EleUtils.getDateRangeText(it) } ?: ""
        isEnabled = range != null && !viewModel.isPreview
    }

    private fun showPeriodDialog() {
        val model = viewModel ?: return
        val range = model.getCurrentEditData() ?: return
        SelectPeriodDialog(context, range.convertToDateBean()).apply {
            onChoseDateCallback = { bean ->
                range.electricityTimeType = bean.type
                range.startDate = bean.startDate
                range.endDate = bean.endDate
                text = EleUtils.getDateRangeText(range)
                model.updateRightIconAvailable()
                model.refreshElectricBill()
            }
        }.show()
    }
}
