package com.galrador.s1installer.popup

import android.content.Context
import android.text.InputType
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.ParameterItem
import com.galrador.s1installer.databinding.PopupModifyParamsBinding
import razerdp.basepopup.BasePopupWindow

/**
 * Edits the value of one safety (grid-code) parameter: it shows the parameter's name and its
 * pending, current or default value; confirm hands the typed value (with "." as the decimal
 * separator) to the listener once it fits the parameter's data type, cancel closes.
 */
class ModifyParamsPopup(context: Context, private val item: ParameterItem) : BasePopupWindow(context) {

    private lateinit var binding: PopupModifyParamsBinding
    private var listener: OnConfirmListener? = null

    /** Where the popup shows on the screen (a Gravity value). */
    var gravity: Int
        get() = popupGravity
        set(value) {
            setPopupGravity(value)
        }

    /** Whether the value field takes the focus (and the keyboard) when the popup shows. */
    var isFocusable: Boolean = true

    init {
        setContentView(R.layout.popup_modify_params)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupModifyParamsBinding.bind(contentView)
        binding.titleText.text = item.paramDesc ?: item.paramName
        binding.rangeText.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        if (isNumeric()) {
            binding.paramInput.inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        binding.paramInput.setText(item.modifyValue ?: item.currentValue ?: item.defaultValue)
        binding.deleteIcon.setOnClickListener { binding.paramInput.setText("") }
        binding.btnCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.paramInput)
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            val content = binding.paramInput.text.toString().trim().replace(",", ".")
            if (content.isNotEmpty() && fitsDataType(content)) {
                KeyboardUtils.hideSoftInput(binding.paramInput)
                listener?.onConfirm(content)
                dismiss()
            } else {
                binding.errorText.setText(R.string.parameter_invalid)
                binding.errorText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A number for a numeric type; for an unsigned integer type its whole part must also fit the
     * type ("12.7" passes as 12, the caller keeps the whole part; "-1" or 256 for uint8_t fail).
     */
    private fun fitsDataType(content: String): Boolean {
        if (!isNumeric()) return true
        val whole = content.toDoubleOrNull()?.toLong() ?: return false
        return when (item.dataType) {
            "uint8_t" -> whole in 0..0xFF
            "uint16_t" -> whole in 0..0xFFFF
            "uint32_t" -> whole in 0..0xFFFFFFFFL
            else -> true
        }
    }

    private fun isNumeric(): Boolean =
        item.dataType == "float" || item.dataType == "uint8_t" || item.dataType == "uint16_t" ||
            item.dataType == "uint32_t"

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    fun show() {
        showPopupWindow()
        if (isFocusable) {
            binding.paramInput.requestFocus()
        }
    }

    interface OnConfirmListener {
        fun onConfirm(content: String?)
    }
}
