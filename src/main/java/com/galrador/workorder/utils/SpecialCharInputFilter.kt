package com.galrador.workorder.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for serial numbers and reference numbers: only letters and digits are kept, so a
 * typed or pasted "AB-12 3" becomes "AB123". Returns null (keep as typed) when nothing is dropped.
 */
class SpecialCharInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit()) kept.append(c)
        }
        return if (kept.length == end - start) null else kept
    }
}
