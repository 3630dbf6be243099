package com.galrador.electric.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.galrador.electric.bean.TimeRange
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleSettingSeasonViewModel

/**
 * The time slots of one week rule ("08:00-12:00"), each with its price typed straight into the
 * slot; a change tells the editor's view model.
 */
class TimeRangePriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(range: TimeRange, model: EleSettingSeasonViewModel?) {
        removeAllViews()
        range.timeList.orEmpty().forEach { time ->
            val row = LinearLayout(context)
            row.addView(TextView(context).apply { text = "${time.startTime}-${time.endTime}" }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                setText(time.price)
                hint = "0"
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        time.price = s?.toString()?.replace(",", ".")
                        model?.onWeekChanged()
                    }
                })
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(context).apply { text = EleUtils.getUnit() })
            addView(row)
        }
    }
}
