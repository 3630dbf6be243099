/*
 * A compound view that shows one reading as a title, a value and a unit, with optional icons
 * beside the title. Every constructor inflates the same layout into this view and then looks up
 * its child views, so the setters work right after construction. setData stores the three strings
 * and shows them, and the getters return the stored copies. The getters must only be called after
 * setData, because the backing fields are lateinit. The add and set methods return the cell so
 * calls can be chained.
 */
package com.galrador.widget.efdevicecard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrador.efdevicecard.R

//각 디바이스의 데이터 AND 단위 전용 뷰
@UiThread
class EFDeviceCardInputCell : ConstraintLayout {

    private lateinit var rlTitleIcon: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvValue: TextView
    private lateinit var tvUnit: TextView
    private lateinit var titleText: String
    private lateinit var valueText: String
    private lateinit var unitText: String

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context){
        // The layout is attached to this view, so initViews must run afterwards for findViewById
        // to find its children.
        inflate(context, R.layout.common_device_card_input_cell, this)
        initViews()
    }

    private fun initViews(){
        rlTitleIcon = findViewById(R.id.rlTitleIcon)
        tvTitle = findViewById(R.id.tvTitle)
        tvValue = findViewById(R.id.tvValue)
        tvUnit = findViewById(R.id.tvUnit)
    }

    private fun createIcon(id: Int) =
        ImageView(context).apply {
            val drawable = context.getDrawable(id)
            setImageDrawable(drawable)
        }

    fun getTitleText(): String = titleText

    fun getValueText(): String = valueText

    fun getUnitText(): String = unitText

    fun addIcon(id: Int): EFDeviceCardInputCell {
        // Each call adds another view. RelativeLayout puts views that have no layout rules at its
        // top-left corner, so several icons overlap.
        rlTitleIcon.addView(createIcon(id))
        return this
    }

    fun addIconView(icon: View): EFDeviceCardInputCell {
        rlTitleIcon.addView(icon)
        return this
    }

    fun setData(title: String, value: String, unit: String): EFDeviceCardInputCell {
        titleText = title
        valueText = value
        unitText = unit
        tvTitle.text = titleText
        tvValue.text = valueText
        tvUnit.text = unitText
        return this
    }
}
