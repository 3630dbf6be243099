package com.galrador.synchronous.popup

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.galrador.synchronous.R
import razerdp.basepopup.BasePopupWindow

/**
 * Edits one text setting (the 4G APN, user name, password): a title over a field; Confirm hands
 * the text to the listener (confirm true), Cancel hands nothing (confirm false); both close. Confirm
 * is off while the text is shorter than the minimum length.
 */
class EditInputPopup(context: Context) : BasePopupWindow(context) {

    interface OnChooseClickListener {
        fun onChooseClick(confirm: Boolean, data: String?)
    }

    companion object {
        /** Input modes (setInputMode): plain text, a number, a hidden password. */
        const val INPUT_MODE_TEXT = 1
        const val INPUT_MODE_NUMBER = 2
        const val INPUT_MODE_PASSWORD = 3
    }

    private var listener: OnChooseClickListener? = null
    private var minInputLength = 0
    private val editText: EditText
    private val titleView: TextView
    private val confirmView: View

    init {
        setContentView(R.layout.popup_edit_input)
        editText = findViewById(R.id.etEditInput)
        titleView = findViewById(R.id.tvEditInputTitle)
        confirmView = findViewById(R.id.btnEditInputConfirm)
        editText.doAfterTextChanged { updateConfirm() }
        // The keyboard comes up on this field when the popup is asked to show it (setAutoShowKeyboard).
        setAutoShowKeyboard(editText, false)
        findViewById<View>(R.id.btnEditInputCancel).setOnClickListener {
            listener?.onChooseClick(false, null)
            dismiss()
        }
        confirmView.setOnClickListener {
            listener?.onChooseClick(true, editText.text?.toString())
            dismiss()
        }
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    fun setInputMode(mode: Int) {
        editText.inputType = when (mode) {
            INPUT_MODE_NUMBER -> InputType.TYPE_CLASS_NUMBER
            INPUT_MODE_PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    fun setMinInputLength(length: Int) {
        minInputLength = length
        updateConfirm()
    }

    fun setInputText(text: String?) {
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: 0)
    }

    fun setOnChooseClickListener(listener: OnChooseClickListener?) {
        this.listener = listener
    }

    private fun updateConfirm() {
        confirmView.isEnabled = (editText.text?.length ?: 0) >= minInputLength
    }
}
