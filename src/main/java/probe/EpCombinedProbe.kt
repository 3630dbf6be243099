package probe

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.util.XlogLogger

/**
 * Watches the SSID and password fields of a Wi-Fi setup screen together and logs how their
 * lengths change (never the text), to follow input problems on a device.
 */
class EpCombinedProbe private constructor() {

    fun bindInputs(ssidInput: EditText, passwordInput: EditText) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                XlogLogger.debugTagged(
                    TAG,
                    "ssid length: ${ssidInput.length()}, password length: ${passwordInput.length()}"
                )
            }
        }
        ssidInput.addTextChangedListener(watcher)
        passwordInput.addTextChangedListener(watcher)
    }

    companion object {
        private const val TAG = "EpCombinedProbe"
        private val INSTANCE = EpCombinedProbe()

        @JvmStatic
        fun getInstance(): EpCombinedProbe = INSTANCE
    }
}
