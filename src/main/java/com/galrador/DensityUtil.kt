/*
 * Gathers small view and RxJava helpers: adding a Disposable to a CompositeDisposable and
 * disposing that composite, enlarging a child's touch area through its parent's TouchDelegate, and
 * converting dp or sp to pixels with the system display metrics. The click-area helpers work in
 * order: the public entry points post to the parent, and only when that runs is the child measured
 * and the delegate installed.
 */
package com.galrador

import android.content.res.Resources
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.util.XlogLogger

fun Disposable.addDisposable(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Expand the clickable area to make the target view easier to click.
 *
 * @param expandSize The expanded size in pixels.
 *
 */
fun View.expandClickArea(expandSize: Int) {
    expandClickAreaSides(expandSize, expandSize, expandSize, expandSize)
}

fun View.expandClickAreaSides(
    expandSizeTop: Int,
    expandSizeLeft: Int,
    expandSizeRight: Int,
    expandSizeBottom: Int
) {
    // Without a View parent there is nothing to host a TouchDelegate, so the call only logs and
    // returns.
    val parent = parent as? View
    if (parent == null) {
        Log.e("ClickUtils", "expandClickArea must have parent view.")
        return
    }
    // Posting lets a pending layout pass finish first, so the hit rect read later reflects the
    // child's laid-out bounds.
    parent.post {
        applyTouchDelegate(expandSizeTop, expandSizeBottom, expandSizeLeft, expandSizeRight, parent)
    }
}

private fun View.applyTouchDelegate(
    topInPx: Int,
    bottomInPx: Int,
    leftInPx: Int,
    rightInPx: Int,
    parent: View
) {
    // getHitRect gives the child's bounds in the parent's coordinates, the frame TouchDelegate
    // expects; a parent holds one delegate, so a later call for another child of the same parent
    // replaces this one.
    Rect().apply {
        getHitRect(this)
        top -= topInPx
        bottom += bottomInPx
        left -= leftInPx
        right += rightInPx
        parent.touchDelegate = TouchDelegate(this, this@applyTouchDelegate)
    }
}

/**
 * Converts dp to pixels.
 */

val Float.dpToPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * Truncates toward zero: 3 dp at density 2.625 gives 7.875 px, so 7.
 */
val Int.dpToPxInt: Int
    get() = this.toFloat().dpToPx.toInt()

/** Converts dp to whole pixels, as [dpToPxInt]. */
val Int.dpToPx: Int
    get() = dpToPxInt

/** Sets the view's padding in pixels: left, top, right, bottom. */
fun View.setViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

/**
 * Converts sp to pixels.
 */

val Float.spToPx: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

/**
 * Truncates like dpToPxInt, but scales by the font scale as well as density.
 */
val Int.spToPxInt: Int
    get() = this.toFloat().spToPx.toInt()
/**
 * A null or already disposed composite is left alone; once disposed, the composite also disposes
 * anything added to it later.
 */
fun disposeComposite(mCompositeDisposable: CompositeDisposable?) {
    mCompositeDisposable?.let {
        if (!it.isDisposed) {
            XlogLogger.debugTagged("CompositeDisposable", "will dispose size = ${it.size()}")
            it.dispose()
        }
    }
}
