package com.galrador.common.tracking

/**
 * Button taps on a page, tracked as the page's event with the button under "button_name".
 */
object EventTracker {

    @JvmStatic
    fun track(page: String, buttonName: String) {
        EFEventTrackManager.getInstance().trackEvent(page, buttonName)
    }

    @JvmStatic
    fun track(page: String, buttonName: String, key: String, value: String) {
        EFEventTrackManager.getInstance().trackEvent(page, hashMapOf("button_name" to buttonName, key to value))
    }

    @JvmStatic
    fun trackClick(page: String, buttonName: String) = track(page, buttonName)

    @JvmStatic
    fun trackEvent(page: String, buttonName: String) = track(page, buttonName)

    @JvmStatic
    fun logEvent(page: String, buttonName: String) = track(page, buttonName)
}
