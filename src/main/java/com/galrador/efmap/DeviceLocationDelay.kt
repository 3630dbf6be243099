package com.galrador.efmap

import kotlinx.coroutines.delay

/** Waits 2 seconds, then loads the device location. */
suspend fun delayThenLoadDeviceLocation(activity: EFMapSelectPlacesActivity) {
    // Suspends without blocking the thread; cancellation during the wait skips loading entirely.
    delay(2000)
    activity.loadDeviceLocation()
}
