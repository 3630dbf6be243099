/*
 * Extension helpers for Android views and RxJava disposables. They enlarge a view's touch target,
 * convert dp and sp units, rotate an arrow to match an expanded state, and set visibility on
 * several views at once. expandClickArea passes through expandClickAreaEdges, which defers
 * updateTouchDelegate to the parent's message queue. setFlagExpanded picks the angle that
 * rotateFlag applies.
 */
package com.galrador.efsafety

import android.content.res.Resources
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.util.XlogLogger

/**
 * 添加到 CompositeDisposable
 */
fun Disposable.addDisposableTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * 扩大 View 的点击范围, 向四个方向扩大
 */
fun View.expandClickArea(expandSize: Int) {
    // Grows every edge by the same amount, so expandSize 10 turns a 100x40 hit rect into 120x60.
    expandClickAreaEdges(expandSize, expandSize, expandSize, expandSize)
}

/**
 * 扩大 View 的点击范围, 可分别指定四个方向的扩大范围
 */
fun View.expandClickAreaEdges(expandSizeTop: Int, expandSizeLeft: Int, expandSizeRight: Int, expandSizeBottom: Int) {
    // The TouchDelegate is installed on the parent, so a view with no View parent is logged and
    // left unchanged.
    val parentView = parent as? View
    if (null == parentView) {
        Log.e("ClickUtils", "expandClickArea must have parent view.")
        return
    }
    // Posting defers reading the hit rect until work already queued on the parent, such as a
    // pending layout, has run.
    parentView.post {
        // Arguments match by name, although updateTouchDelegate orders them top, bottom, left,
        // right.
        updateTouchDelegate(expandSizeTop, expandSizeBottom, expandSizeLeft, expandSizeRight, parentView)
    }
}

private fun View.updateTouchDelegate(
    expandSizeTop: Int, expandSizeBottom: Int, expandSizeLeft: Int, expandSizeRight: Int, parentView: View
) {
    val rect = Rect()
    // The hit rect is in parent coordinates, so moving top and left down and bottom and right up
    // enlarges it outward.
    getHitRect(rect)
    rect.top -= expandSizeTop
    rect.bottom += expandSizeBottom
    rect.left -= expandSizeLeft
    rect.right += expandSizeRight
    // A parent holds only one touchDelegate, so expanding a second child of the same parent
    // replaces the first.
    parentView.touchDelegate = TouchDelegate(rect, this)
}

/**
 * Uses the system display metrics, not the metrics of the view's own context.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * toInt truncates, so at density 1.5, 3.dp gives 4.5 and then 4.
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

/**
 * 旋转箭头
 */
fun rotateFlag(isAnim: Boolean, ivFlag: ImageView, targetRotation: Float) {
    if (isAnim) {
        // Clears any running view animation before the property animator rotates the view over 200
        // ms.
        ivFlag.clearAnimation()
        ViewCompat.animate(ivFlag)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .rotation(targetRotation)
            .start()
    } else {
        ivFlag.rotation = targetRotation
    }
}

/**
 * 根据内容展开状态，旋转箭头
 */
fun setFlagExpanded(ivFlag: ImageView, isExpanded: Boolean, isAnim: Boolean) {
    if (isExpanded) {
        // 0 degrees when expanded, -180 when collapsed.
        rotateFlag(isAnim, ivFlag, 0f)
    } else {
        rotateFlag(isAnim, ivFlag, -180f)
    }
}

/**
 * 同时设置一组view的可见性
 * @param visibility 可见性
 * @param views 待设置可见性的view
 */
fun setViewsVisibility(visibility: Int, vararg views: View?) {
    if (views.isNotEmpty()) {
        views.forEach {
            // Null entries in the vararg are skipped by the safe call.
            it?.visibility = visibility
        }
    }
}

fun CompositeDisposable?.disposeSafely() {
    // Skips null receivers and containers that are already disposed. Once disposed, RxJava
    // disposes anything later added to it.
    if (this != null && !isDisposed) {
        XlogLogger.debugTagged("CompositeDisposable", "will dispose size = ${size()}")
        dispose()
    }
}

/**
 * 同时设置一组View 的可见性
 */
fun setViewsVisible(isVisible: Boolean, vararg views: View?) {
    if (isVisible) {
        setViewsVisibility(View.VISIBLE, *views)
    } else {
        // GONE rather than INVISIBLE, so hidden views also give up their layout space.
        setViewsVisibility(View.GONE, *views)
    }
}
