package com.galrador.synchronous.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrador.synchronous.R
import razerdp.basepopup.BasePopupWindow

/**
 * Picks the Ethernet address mode: DHCP (0) or manual/static (1); the current mode is marked, and
 * a tap hands the chosen mode to the listener and closes the popup.
 */
class IPModeSettingPopupWindow(context: Context, private val curMode: Byte) : BasePopupWindow(context) {

    interface OnModeSelectListener {
        fun onModeSelected(type: Byte)
    }

    private var listener: OnModeSelectListener? = null

    init {
        setContentView(R.layout.popup_ip_mode_setting)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        bind(findViewById(R.id.tv_ip_mode_dhcp), MODE_DHCP)
        bind(findViewById(R.id.tv_ip_mode_manual), MODE_STATIC)
    }

    private fun bind(view: TextView, mode: Byte) {
        if (mode == curMode) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_578cff))
        }
        view.setOnClickListener {
            listener?.onModeSelected(mode)
            dismiss()
        }
    }

    fun setListener(listener: OnModeSelectListener?) {
        this.listener = listener
    }

    companion object {
        const val MODE_DHCP: Byte = 0
        const val MODE_STATIC: Byte = 1
    }
}
