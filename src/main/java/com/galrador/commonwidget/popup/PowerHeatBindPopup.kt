package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.galrador.commonwidget.R
import razerdp.basepopup.BasePopupWindow

/**
 * Asks to bind the scanned PowerHeat [powerHeatSn] to the system: bind reports the serial number
 * to the [OnBindClickListener] and closes; cancel only closes.
 */
class PowerHeatBindPopup(context: Context?, private val powerHeatSn: String) : BasePopupWindow(context) {

    interface OnBindClickListener {
        fun onBindClick(sn: String)
    }

    private var onBindClickListener: OnBindClickListener? = null

    init {
        setContentView(R.layout.popup_power_heat_bind)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<TextView>(R.id.tvPowerHeatSn).text = powerHeatSn
        contentView.findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.btnBind).setOnClickListener {
            onBindClickListener?.onBindClick(powerHeatSn)
            dismiss()
        }
    }

    fun setOnClickListener(listener: OnBindClickListener) {
        onBindClickListener = listener
    }
}
