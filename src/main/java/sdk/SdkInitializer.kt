package sdk

import android.app.Application
import app.util.XlogLogger

/**
 * Starts the SDKs that may only run once the user has accepted the privacy policy. The
 * application calls it at launch when consent is already stored, the splash screen right after
 * consent is given; it runs once per process.
 */
class SdkInitializer(private val application: Application) {

    fun init() {
        if (initialized) return
        initialized = true
        // Log files (xlog) are written only where xlog's native library is present.
        if (XlogLogger.isNativeLoaded()) {
            XlogLogger.init(application)
        }
    }

    companion object {
        @Volatile
        private var initialized = false

        @JvmStatic
        fun isInitialized(): Boolean = initialized
    }
}
