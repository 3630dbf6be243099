package watcher

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

/**
 * Keeps an SN input in upper case (SNs are upper-case letters and digits): letters typed or
 * pasted in lower case are replaced by their upper-case form as the text changes.
 */
class SnTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val text = s.toString()
        val upper = text.uppercase(Locale.ROOT)
        // Replacing fires this watcher again, with text that is already upper case.
        if (text != upper) {
            s.replace(0, s.length, upper)
        }
    }
}
