/*
 * A numeric EditText capped at codeLength characters that reports the code once its length reaches
 * codeLength. The cap is a LengthFilter installed at init and replaced whenever codeLength
 * changes. A TextWatcher compares each edit's length with codeLength and calls the listener given
 * to setInputListener.
 */
package com.galrador.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The verification-code field of the sign-up, reset and email screens: digits only, at most
 * [codeLength] of them; once the full code is typed it goes to the input listener.
 */
class VerifyCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnInputListener {
        fun onInput(code: String)
    }

    var codeLength = 6
        set(value) {
            field = value
            // Replaces the whole filter array; with a value of 4, a fifth digit is refused, though
            // text already longer stays until edited.
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var inputListener: OnInputListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: return
                // Fires on every change that leaves exactly codeLength characters, so deleting one
                // digit and retyping it reports the same code again.
                if (code.length == codeLength) {
                    inputListener?.onInput(code)
                }
            }
        })
    }

    /**
     * A null listener stops reporting; the watcher still runs.
     */
    fun setInputListener(listener: OnInputListener?) {
        inputListener = listener
    }
}
