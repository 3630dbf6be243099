package com.galrador.s1installer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button whose own toggling (by a tap) can be switched off, so that it shows only the
 * checked state the code sets.
 */
class EfRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle,
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private var toggleEnabled = true

    /** With false, a tap no longer changes the checked state; setChecked still does. */
    fun setToggleEnabled(enabled: Boolean) {
        toggleEnabled = enabled
    }

    override fun toggle() {
        if (toggleEnabled) {
            super.toggle()
        }
    }
}
