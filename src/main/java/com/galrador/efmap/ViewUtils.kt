/*
 * Helpers for views and RxJava subscriptions: they widen a view's touch target through its
 * parent's TouchDelegate, convert dp and sp to pixels using system display metrics, set visibility
 * on many nullable views at once, and collect or dispose disposables.
 */
package com.galrador.efmap

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.util.XlogLogger

fun Disposable.addToComposite(composite: CompositeDisposable) {
    composite.add(this)
}

fun View.expandClickArea(expandSize: Int) = expandClickArea(expandSize, expandSize, expandSize, expandSize)
/**
 * Posting defers reading the hit rect until the parent's queue runs, by which time layout has
 * usually set the bounds. Assigning the delegate replaces any the parent already had, so only one
 * child per parent stays expanded.
 */
fun View.expandClickArea(expandSizeTop: Int, expandSizeLeft: Int, expandSizeRight: Int, expandSizeBottom: Int) {
    val parentView = this.parent as? View
    if (parentView == null) {
        Log.e("ClickUtils", "expandClickArea must have parent view.")
        return
    }
    parentView.post {
        val rect = Rect()
        this.getHitRect(rect)
        rect.top -= expandSizeTop
        rect.bottom += expandSizeBottom
        rect.left -= expandSizeLeft
        rect.right += expandSizeRight

        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun Float.dpToPx(): Float {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics);
}
/**
 * This truncates toward zero: 1 dp at density 1.5 gives 1.5f, then 1 px.
 */
fun Int.dpToPx():Int{
    return this.toFloat().dpToPx().toInt()
}
fun Float.spToPx(): Float {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, metrics);
}
fun Int.spToPx():Int{
    return this.toFloat().spToPx().toInt()
}

/**
 * Null entries are skipped, and an empty vararg changes nothing.
 */
fun setVisibilityAll(visibility: Int, vararg views: View?) {
    if (views.isNotEmpty()) {
        views.forEach {
            it?.visibility = visibility
        }
    }
}

/**
 * This does nothing for a null receiver or an already disposed composite, and it logs the held
 * count first.
 */
fun CompositeDisposable?.disposeComposite() {
    this?.let {
        if (!it.isDisposed) {
            XlogLogger.debugTagged("CompositeDisposable", "will dispose size = ${it.size()}")
            it.dispose()
        }
    }
}

/**
 * False maps to GONE rather than INVISIBLE, so hidden views also give up their layout space.
 */
fun setViewsVisible(isVisible: Boolean, vararg views: View?) {
    if (isVisible) {
        setVisibilityAll(View.VISIBLE, *views)
    } else {
        setVisibilityAll(View.GONE, *views)
    }
}
