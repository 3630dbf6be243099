package com.galrador.widget.efbattery.popwindow

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The bubble shown at a point of the battery dial ([showAt] takes screen coordinates, as
 * BatteryHeaderViewModel.updatePopWindowPosition works them out); [parent] is the window it is shown over.
 */
class BatteryPopWindow(private val parent: View, contentView: View) :
    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    fun showAt(x: Int, y: Int) {
        if (isShowing) {
            update(x, y, -1, -1)
        } else {
            showAtLocation(parent, Gravity.NO_GRAVITY, x, y)
        }
    }
}
