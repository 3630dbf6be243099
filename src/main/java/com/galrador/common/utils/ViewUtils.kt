package com.galrador.common.utils

import android.view.View

/**
 * View helpers of the screens.
 */
object ViewUtils {

    /** Gives each of [views] the same [visibility] (View.VISIBLE, INVISIBLE or GONE); nulls are skipped. */
    @JvmStatic
    fun setVisibility(visibility: Int, vararg views: View?) {
        views.forEach { it?.visibility = visibility }
    }
}
