/*
 * Shows or hides an end-side clear icon whenever the text or focus changes, and treats an
 * ACTION_UP inside the icon's area as a tap that empties the field. The icon lives in the end slot
 * of the relative compound drawables, and its visibility is read back from that slot. Any end
 * drawable set from outside is therefore replaced, while the start, top and bottom drawables are
 * kept.
 */
package com.galrador.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * A text field with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws with the drawable's own
     * bounds. If the resource cannot be loaded this is null, and the button never shows.
     */
    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearButton()
        })
        // Any focus listener set later by other code replaces this one, and the icon would then
        // stop updating on focus changes.
        setOnFocusChangeListener { _, _ -> updateClearButton() }
        // Runs once at creation so that text given in XML is reflected before any change event.
        updateClearButton()
    }

    /** Whether the clear button is showing. */
    fun isClearButtonVisible(): Boolean = compoundDrawablesRelative[2] != null

    private fun updateClearButton() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearDrawable else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val clear = compoundDrawablesRelative[2]
        if (clear != null && event.action == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end is on the left. With paddingLeft 16 and a 48-wide
            // icon, x values up to 64 count as a tap on the icon.
            val inButton = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                event.x <= paddingLeft + clear.bounds.width()
            } else {
                // In a 300-wide field with paddingEnd 16 and a 48-wide icon, x values from 236 up
                // count as a tap on the icon.
                event.x >= width - paddingEnd - clear.bounds.width()
            }
            if (inButton) {
                // Returning true consumes the event, so the base class does not also handle this
                // tap.
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
