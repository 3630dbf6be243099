/*
 * Shows a popup that slides up from the bottom with two position checkboxes that exclude each
 * other, and reports the choice as a whole-number code. The starting state comes from
 * alreadySelectType: 1 checks the first box, 2 checks the second, and any other value leaves both
 * clear. Checking either box clears the other. Confirm maps box 1 to 1, box 2 to 2 and no box to
 * 0, passes that code to PositionSelectListener and dismisses, while the close icon dismisses
 * without reporting anything.
 */
package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.CompoundButton
import com.galrador.efmap.expandClickArea
import com.galrador.commonwidget.R
import com.galrador.commonwidget.databinding.HeatPumpAccessPositionPopupBinding
import com.galrador.efmap.dpToPx
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class HeatPumpAccessPositionPopup(
    context: Context?,
    private val alreadySelectType: Int = 0
): BasePopupWindow(context) {

    private lateinit var binding: HeatPumpAccessPositionPopupBinding

    private var onSelectListener: PositionSelectListener? = null

    init {
        setContentView(R.layout.heat_pump_access_position_popup)
        // Relies on onViewCreated having already assigned binding and attached the check listeners
        // while setContentView ran, so this starting state goes through the same handlers that
        // clear the other box.
        refreshCheckState()
    }

    private fun initListeners() {
        binding.ivClose.setOnClickListener {
            onCancelClick(it)
        }

        // Adds 8 dp, converted to pixels, to each checkbox's clickable area.
        binding.cbPositionMode1.expandClickArea(8.dpToPx())
        binding.cbPositionMode2.expandClickArea(8.dpToPx())
        binding.cbPositionMode1.setOnCheckedChangeListener { buttonView, isChecked ->
            onMode1CheckedChanged(buttonView, isChecked)
        }
        binding.cbPositionMode2.setOnCheckedChangeListener { buttonView, isChecked ->
            onMode2CheckedChanged(buttonView, isChecked)
        }

        binding.ivConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onMode1CheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only checking a box clears the other one; unchecking leaves both boxes clear, and
        // Confirm then reports 0.
        if (isChecked) {
            binding.cbPositionMode2.isChecked = false
        }
    }

    private fun onMode2CheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.cbPositionMode1.isChecked = false
        }
    }

    private fun onConfirmClick(view: View) {
        // Box 1 is tested first, so it takes priority if both boxes were ever checked at once.
        if (binding.cbPositionMode1.isChecked) {
            onSelectListener?.onSelect(1)
        } else if (binding.cbPositionMode2.isChecked) {
            onSelectListener?.onSelect(2)
        } else {
            onSelectListener?.onSelect(0)
        }
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    private fun refreshCheckState() {
        binding.cbPositionMode1.isChecked = alreadySelectType == 1
        binding.cbPositionMode2.isChecked = alreadySelectType == 2
    }

    fun setOnSelectListener(listener: PositionSelectListener) {
        onSelectListener = listener
    }

    interface PositionSelectListener {
        fun onSelect(type: Int)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = HeatPumpAccessPositionPopupBinding.bind(contentView)
        initListeners()
    }
}
