package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only digits into an integer parameter field (CommonModifyParamsPopup's uint/int types):
 * any other typed or pasted character is dropped.
 */
class IntegerInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val digits = source.subSequence(start, end).filter { it in '0'..'9' }
        return if (digits.length == end - start) null else digits
    }
}
