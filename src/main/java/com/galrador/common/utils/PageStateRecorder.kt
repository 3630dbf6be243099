package com.galrador.common.utils

/**
 * Records whether the live-chat page is open: its activity reports its creation and destruction,
 * and the count of open instances is kept.
 */
object PageStateRecorder {

    @Volatile
    private var openPages = 0

    @JvmStatic
    @Synchronized
    fun onPageCreated() {
        openPages++
    }

    @JvmStatic
    @Synchronized
    fun onPageDestroyed() {
        if (openPages > 0) openPages--
    }
}
