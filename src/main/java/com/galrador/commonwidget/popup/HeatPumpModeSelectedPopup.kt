package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import com.galrador.commonwidget.R
import com.galrador.commonwidget.databinding.HeatPumpModeSelectedPopupBinding
import razerdp.basepopup.BasePopupWindow

/**
 * The heat pump's run mode picker shown under the mode field: automatic (1) or manual (2). The
 * current mode carries the check mark; a tap reports the mode to the [SelectedListener] and closes.
 */
class HeatPumpModeSelectedPopup(context: Context?, private var selectedMode: Int) : BasePopupWindow(context) {

    interface SelectedListener {
        fun onSelected(mode: Int)
    }

    private lateinit var binding: HeatPumpModeSelectedPopupBinding

    private var selectedListener: SelectedListener? = null

    init {
        setContentView(R.layout.heat_pump_mode_selected_popup)
        refreshCheckState()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = HeatPumpModeSelectedPopupBinding.bind(contentView)
        binding.llAutoMode.setOnClickListener { select(1) }
        binding.llManualMode.setOnClickListener { select(2) }
    }

    private fun select(mode: Int) {
        setSelectedMode(mode)
        selectedListener?.onSelected(mode)
        dismiss()
    }

    /** Moves the check mark to [mode] (1 automatic, 2 manual). */
    fun setSelectedMode(mode: Int) {
        selectedMode = mode
        refreshCheckState()
    }

    private fun refreshCheckState() {
        binding.ivAutoMode.visibility = if (selectedMode == 1) View.VISIBLE else View.INVISIBLE
        binding.ivManualMode.visibility = if (selectedMode == 2) View.VISIBLE else View.INVISIBLE
    }

    fun setSelectedListener(listener: SelectedListener?) {
        selectedListener = listener
    }
}
