/*
 * Builds ColorStateLists that derive per-state tint colors from one color, based on the enabled,
 * checked and pressed states.
 */
package app.util

import android.content.res.ColorStateList

object TintStateLists {
    /**
     * A negated attribute in a state set matches only when that state is absent, so -enabledAttr
     * means disabled.
     */
    private const val enabledAttr : Int = android.R.attr.state_enabled
    private const val checkedAttr : Int = android.R.attr.state_checked
    private const val pressedAttr : Int = android.R.attr.state_pressed

    @JvmStatic
    fun buildAlphaTintList(tintColor: Int): ColorStateList {
        // ColorStateList uses the first state set that matches, so disabled-and-checked must come
        // before plain disabled, and the pressed rows before the checked-only rows.
        return ColorStateList(arrayOf(
            intArrayOf(-enabledAttr, checkedAttr),
            intArrayOf(-enabledAttr),
            intArrayOf(checkedAttr, pressedAttr),
            intArrayOf(-checkedAttr, pressedAttr),
            intArrayOf(checkedAttr),
            intArrayOf(-checkedAttr)
        ), intArrayOf(
            tintColor - -520093696,
            268435456,
            tintColor - -805306368,
            536870912,
            tintColor - -805306368,
            536870912
        ))
    }

    @JvmStatic
    fun buildTintList(tintColor: Int): ColorStateList {
        // Subtracting a negative constant from tintColor adds to it, and Int overflow wraps
        // silently.
        return ColorStateList(arrayOf(
            intArrayOf(-enabledAttr, checkedAttr),
            intArrayOf(-enabledAttr),
            intArrayOf(pressedAttr, -checkedAttr),
            intArrayOf(pressedAttr, checkedAttr),
            intArrayOf(checkedAttr),
            intArrayOf(-checkedAttr)
        ), intArrayOf(
            tintColor - -1442840576,
            -4539718,
            tintColor - -1728053248,
            tintColor - -1728053248,
            tintColor or -16777216,
            -1118482
        ))
    }
}
