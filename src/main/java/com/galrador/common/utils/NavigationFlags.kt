package com.galrador.common.utils

/**
 * How the last ARouter navigation was started: withoutActivity is true when the page was opened
 * with no calling activity (so no result comes back), set by ARouterJumpHelper before it
 * navigates.
 */
object NavigationFlags {
    @Volatile
    var withoutActivity: Boolean = false
}
