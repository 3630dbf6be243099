package util

import app.util.MmkvStore

/**
 * Switch for the Wi-Fi input probe of the setup screens, kept in MMKV (off unless set).
 */
object FeatureFlags {
    const val KEY_INPUT_PROBE = "feature_wifi_input_probe"

    @JvmStatic
    fun isEnabled(): Boolean = MmkvStore.getInstance().getBoolean(KEY_INPUT_PROBE, false)
}
