package com.galrador.commonwidget.popup

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.galrador.commonwidget.R
import razerdp.basepopup.BasePopupWindow

/**
 * Edits one APN setting (the APN, the user name) on the APN screen: [title] over a field holding
 * [content]; Confirm hands the entered text to the change listener and closes. With [canBeEmpty]
 * false, Confirm is off while the field is empty.
 */
open class ModifyApnParamPopup(
    context: Context?,
    private val title: String,
    private val content: String?,
    private val canBeEmpty: Boolean
) : BasePopupWindow(context) {

    fun interface OnChangeListener {
        fun onChange(text: String?)
    }

    private var changeListener: OnChangeListener? = null
    protected lateinit var editText: EditText

    init {
        setContentView(R.layout.popup_modify_apn_param)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        editText = findViewById(R.id.etApnParam)
        findViewById<TextView>(R.id.tvApnParamTitle).text = title
        editText.inputType = inputType()
        editText.setText(content)
        val confirm = findViewById<View>(R.id.btnApnParamConfirm)
        confirm.isEnabled = canBeEmpty || !content.isNullOrEmpty()
        editText.doAfterTextChanged { confirm.isEnabled = canBeEmpty || !it.isNullOrEmpty() }
        findViewById<View>(R.id.btnApnParamCancel).setOnClickListener { dismiss() }
        confirm.setOnClickListener {
            changeListener?.onChange(editText.text?.toString())
            dismiss()
        }
    }

    /** The field's input type: plain text. */
    protected open fun inputType(): Int = InputType.TYPE_CLASS_TEXT

    fun setChangeListener(listener: OnChangeListener?) {
        changeListener = listener
    }
}
