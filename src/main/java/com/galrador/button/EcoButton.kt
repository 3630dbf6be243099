package com.galrador.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's button; [setEcoButtonColor] gives it its accent colour.
 */
open class EcoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** @param color an ARGB colour value, tinting the button's background */
    fun setEcoButtonColor(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }
}
