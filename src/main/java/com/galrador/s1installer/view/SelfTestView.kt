package com.galrador.s1installer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The system self test screen's area holding the test items' rows, one under another. */
class SelfTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
