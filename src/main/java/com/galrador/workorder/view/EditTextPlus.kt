/*
 * Compound form field that inflates a layout holding a title, a required mark and an edit text,
 * then configures them from XML attributes. Each constructor inflates the binding and assigns
 * editText before calling applyAttributes, because applyAttributes writes through the binding. The
 * context-only constructor passes null, so that field keeps the layout's own defaults.
 */
package com.galrador.workorder.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ItemWorkOrderEditBinding

class EditTextPlus : ConstraintLayout {

    constructor(context: Context) : super(context) {
        binding = ItemWorkOrderEditBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.edtContent
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ItemWorkOrderEditBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.edtContent
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ItemWorkOrderEditBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.edtContent
        applyAttributes(attrs)
    }

    private val binding: ItemWorkOrderEditBinding

    val editText: EditText

    /** The field's text input (the same view as editText). */
    val inputEditText: EditText
        get() = editText

    @SuppressLint("CustomViewStyleable")
    private fun applyAttributes(attrs: AttributeSet?) {
        attrs ?: return
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.user_edit_plus
            )
        // The title uses the resource id when it is above 0. Otherwise it falls back to the
        // attribute's raw text, which is null when the attribute is absent. The fallback runs only
        // when takeIf gives null, since setText returns Unit.
        typedArray.getResourceId(
            R.styleable.user_edit_plus_user_title,
            -1
        ).takeIf {
            it > 0
        }?.let {
            binding.tvTitle.setText(it)
        } ?: typedArray.getText(R.styleable.user_edit_plus_user_title)
            .let {
                binding.tvTitle.text = it
            }
        // The hint follows the same id-or-text rule as the title.
        typedArray.getResourceId(
            R.styleable.user_edit_plus_user_hint_title,
            -1
        ).takeIf {
            it > 0
        }?.let {
            binding.edtContent.setHint(it)
        } ?: typedArray.getText(R.styleable.user_edit_plus_user_hint_title)
            .let {
                binding.edtContent.hint = it
            }
        // Replaces every existing input filter with one length limit, which defaults to 200 when
        // user_max_ems is unset. For example, 50 allows at most 50 characters.
        typedArray.getInt(
            R.styleable.user_edit_plus_user_max_ems, 200
        ).let {
            binding.edtContent.filters = arrayOf(InputFilter.LengthFilter(it))
        }
        // The required mark shows by default, and user_is_must set to false hides it through
        // isGone.
        typedArray.getBoolean(
            R.styleable.user_edit_plus_user_is_must,
            true
        ).let {
            binding.tvMark.isGone = !it
        }
        // Recycled only after all attribute reads, because the TypedArray must not be read after
        // recycle.
        typedArray.recycle()
    }

}
