package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.galrador.commonwidget.R
import com.galrador.commonwidget.bean.ModifyParamItem
import razerdp.basepopup.BasePopupWindow

/**
 * A dialog to edit one numeric parameter ([ModifyParamItem]): its description as the title, the
 * current value to edit, and the allowed range. Confirm reports the entered text only when it is a
 * number within [ModifyParamItem.minValue]..[ModifyParamItem.maxValue] (bounds that are not set
 * are not checked); otherwise the error line shows and the dialog stays open.
 */
class CommonModifyParamsPopup(context: Context?, private val item: ModifyParamItem) : BasePopupWindow(context) {

    interface OnConfirmListener {
        fun onConfirm(content: String?)
    }

    private var onConfirmListener: OnConfirmListener? = null
    private lateinit var etParam: EditText
    private lateinit var tvError: TextView

    init {
        setContentView(R.layout.popup_common_modify_params)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        etParam = contentView.findViewById(R.id.etParam)
        tvError = contentView.findViewById(R.id.tvError)
        contentView.findViewById<TextView>(R.id.tvTitle).text = item.paramDesc
        contentView.findViewById<TextView>(R.id.tvRange).text = context.getString(
            R.string.common_modify_params_range, item.minValue ?: "", item.maxValue ?: "", item.unit ?: ""
        )
        etParam.setText(item.currentValue)
        tvError.visibility = View.GONE
        etParam.doAfterTextChanged { tvError.visibility = View.GONE }
        contentView.findViewById<View>(R.id.ivDelete).setOnClickListener { etParam.text = null }
        contentView.findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.btnConfirm).setOnClickListener { onConfirmClick() }
    }

    private fun onConfirmClick() {
        val content = etParam.text?.toString()?.trim()
        if (!isInRange(content)) {
            tvError.setText(R.string.common_modify_params_out_of_range)
            tvError.visibility = View.VISIBLE
            return
        }
        onConfirmListener?.onConfirm(content)
        dismiss()
    }

    private fun isInRange(content: String?): Boolean {
        val value = content?.toBigDecimalOrNull() ?: return false
        val min = item.minValue?.toBigDecimalOrNull()
        val max = item.maxValue?.toBigDecimalOrNull()
        return (min == null || value >= min) && (max == null || value <= max)
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        onConfirmListener = listener
    }
}
