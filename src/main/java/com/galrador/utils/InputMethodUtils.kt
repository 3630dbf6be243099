/*
 * Hides the soft keyboard by asking the input method manager to close it for the window token of
 * the activity's decor view.
 */
package com.galrador.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

class InputMethodUtils {
    companion object {
        fun hideKeyboard(activity: Activity) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity.window.peekDecorView()
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
