/*
 * A ConstraintLayout tab that inflates a device-card layout into itself, binds its child views
 * once, and then offers chainable setters. These setters switch between a connected and a
 * disconnected look, add icons to a title container, and fill in name, value and unit text. Each
 * public setter returns this same instance, so calls can be chained. The three getters read fields
 * that only setDeviceInfo assigns, so setDeviceInfo must be called before them.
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
import widget.base.AutoSizeTextHelper

@UiThread
class EFDeviceCardInputTab : ConstraintLayout {
    private lateinit var layout: ConstraintLayout
    private lateinit var rlTitleIcon: RelativeLayout
    private lateinit var tvDeviceName: TextView
    private lateinit var clRightText: ConstraintLayout
    private lateinit var tvValue: TextView
    private lateinit var tvUnit: TextView
    private lateinit var ivDisconnected: ImageView
    private lateinit var ivRightArrow: ImageView

    /**
     * These are lateinit, so reading any of them through its getter before setDeviceInfo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceNameText: String

    private lateinit var valueText: String

    private lateinit var unitText: String

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun bindViews() {
        layout = findViewById(R.id.layout)
        rlTitleIcon = findViewById(R.id.rlTitleIcon)
        clRightText = findViewById(R.id.clRightText)
        tvDeviceName = findViewById(R.id.tvDevice)
        tvValue = findViewById(R.id.tvValue)
        tvUnit = findViewById(R.id.tvUnit)
        ivDisconnected = findViewById(R.id.ivDisconnected)
        ivRightArrow = findViewById(R.id.ivRightArrow)
    }

    private fun createIcon(resId: Int): ImageView {
        val newIcon = ImageView(context)
        newIcon.setImageDrawable(
            context.getDrawable(resId)
        )
        return newIcon
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the inflated views to the tab itself, which is why
        // bindViews can find them and must run only after this line.
        inflate(context,R.layout.common_device_card_input_tab,this)
        bindViews()
    }

    /**
     * Each branch sets the background and both visibilities, so every call fully replaces the
     * state left by an earlier call.
     */
    fun setConnected(connected: Boolean): EFDeviceCardInputTab {
        if (connected) {
            layout.setBackground(context.getDrawable(R.drawable.input_tab_bg_gray))
            clRightText.visibility = VISIBLE
            ivDisconnected.visibility = GONE
        } else {
            layout.setBackground(context.getDrawable(R.drawable.input_tab_bg_black))
            clRightText.visibility = GONE
            ivDisconnected.visibility = VISIBLE
        }
        return this
    }

    fun setRightArrowVisible(isShow: Boolean): EFDeviceCardInputTab {
        ivRightArrow.visibility = if (isShow) VISIBLE else GONE
        return this
    }

    /**
     * Icons accumulate, because each call adds another child and none are removed. RelativeLayout
     * places children without layout rules at its top-left corner.
     */
    fun addIcon(resId: Int): EFDeviceCardInputTab {
        rlTitleIcon.addView(createIcon(resId))
        return this
    }

    fun addIconView(icon: View): EFDeviceCardInputTab {
        rlTitleIcon.addView(icon)
        return this
    }

    fun setDeviceInfo(
        title: String,
        value: String,
        unit: String
    ): EFDeviceCardInputTab {
        deviceNameText = title
        valueText = value
        unitText = unit
        // Only the device name goes through auto-sizing; value and unit are assigned as-is.
        fitText(tvDeviceName, deviceNameText)
        tvValue.text = value
        tvUnit.text = unit
        return this
    }

    fun getDeviceName(): String {
        return deviceNameText
    }

    fun getValueText(): String {
        return valueText
    }

    fun getUnitText(): String {
        return unitText
    }

    /**
     * The size bounds 14 and 19 are fixed here, so every tab uses the same range.
     */
    private fun fitText(textView: TextView, text: String) {
        AutoSizeTextHelper.applyTextAutoSize(
            textView,
            14,
            19,
            text
        )
    }
}
