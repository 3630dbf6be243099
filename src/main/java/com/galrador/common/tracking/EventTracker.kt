package com.galrador.common.tracking

/**
 * Button clicks on a page, sent through EFEventTrackManager with the button as "button_name".
 */
object EventTracker {

    @JvmStatic
    fun track(pageName: String, buttonName: String) {
        EFEventTrackManager.getInstance().trackEvent(pageName, buttonName)
    }
}
