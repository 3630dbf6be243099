/*
 * Enlarges a view's tappable area through a TouchDelegate on its parent. Also converts dp and sp
 * values to pixels using the system display metrics.
 */
package widget.base

import android.content.res.Resources
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View

/**
 * Expands the touch response area of the view through a TouchDelegate on its parent view.
 */
fun View.expandClickArea(expandSize: Int) {
    expandClickAreaSides(expandSize, expandSize, expandSize, expandSize)
}

/**
 * Expands the touch response area of the view through a TouchDelegate on its parent view.
 */
fun View.expandClickAreaSides(
    expandSizeTop: Int,
    expandSizeLeft: Int,
    expandSizeRight: Int,
    expandSizeBottom: Int
) {
    // Only a View parent can hold a TouchDelegate; otherwise an error is logged and nothing
    // changes.
    val parent = parent as? View
    if (parent == null) {
        Log.e("ClickUtils", "expandClickArea must have parent view.")
        return
    }
    // Posted so the hit rect is read after the parent has laid out the view.
    parent.post { applyTouchDelegate(expandSizeTop, expandSizeBottom, expandSizeLeft, expandSizeRight, parent) }
}

private fun View.applyTouchDelegate(expandSizeTop: Int, expandSizeBottom: Int, expandSizeLeft: Int, expandSizeRight: Int, parent: View) {
    val hitRect = Rect()
    // The hit rect is in parent coordinates, as TouchDelegate expects. Example: a 40x40 view at
    // (100,100) expanded by 10 on each side covers 90 to 150 on both axes.
    getHitRect(hitRect)
    hitRect.top -= expandSizeTop
    hitRect.bottom += expandSizeBottom
    hitRect.left -= expandSizeLeft
    hitRect.right += expandSizeRight
    // A parent holds a single delegate, so a later call for any child of the same parent replaces
    // this one.
    parent.touchDelegate = TouchDelegate(hitRect, this)
}

val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * Truncates toward zero. Example: 1 dp at density 2.75 gives 2.75 px, which becomes 2.
 */
val Int.dp: Int
    get() = toFloat().dp.toInt()

val Float.sp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )

val Int.sp: Int
    get() = toFloat().sp.toInt()
