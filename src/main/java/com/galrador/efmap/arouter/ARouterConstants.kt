/*
 * Route path and extra key for navigating to the place picker.
 */
package com.galrador.efmap.arouter

object ARouterConstants {

    const val GOOGLE_SELECT_PLACES_ACTIVITY = "/efmap/GoogleSelectPlacesActivity"
    const val PARAMS_AUTO_FINISH = "PARAMS_AUTO_FINISH"
}
