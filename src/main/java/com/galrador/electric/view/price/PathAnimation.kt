/*
 * Draws a path on a canvas, and on request reveals it gradually using one file-level ValueAnimator
 * whose progress is kept in shared top-level state. Each call measures the path again. The first
 * animated call starts the animator, and each update stores the fraction and invalidates the view
 * so the next draw shows a longer segment. When the run ends, the state resets and the full path
 * is drawn. All callers share this state, so only one run exists at a time.
 */
package com.galrador.electric.view.price

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.LinearInterpolator

private val pathMeasure = PathMeasure()
private val animationPath = Path()
private var percentage = 0f
private var isAnimRunning = false
private var mValueAnimator: ValueAnimator? = null

/**
 * Draws [path]; when [isAnimation] is set, the path is progressively revealed
 * over a single 1.2 s run and [animationEnd] is invoked once it stops.
 */
fun Canvas.drawAnimatedPath(
    path: Path,
    paint: Paint,
    view: View,
    isAnimation: Boolean,
    animationEnd: () -> Unit
) {
    pathMeasure.setPath(path, false)

    // A new run starts only when no animator exists; later calls during a run just draw the
    // current fraction.
    if (mValueAnimator == null && isAnimation) {
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200L
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = 0
            addUpdateListener { animation ->
                percentage = animation.animatedValue as Float
                view.postInvalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    animationEnd.invoke()
                    mValueAnimator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimRunning = false
                    mValueAnimator = null
                    animationEnd.invoke()
                    // Resetting lets the next run start from zero, and with isAnimRunning false
                    // the following draw shows the whole path.
                    percentage = 0f
                    view.postInvalidate()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    isAnimRunning = true
                }

            })
        }
        isAnimRunning = true
        mValueAnimator?.start()
    }

    if (isAnimation && isAnimRunning) {
        animationPath.reset()
        // For example, a length of 300 at fraction 0.4 gives a segment 120 long, measured from the
        // path's start.
        val dist = pathMeasure.length * percentage

        pathMeasure.getSegment(0f, dist, animationPath, true)

        val pos = FloatArray(2)
        pathMeasure.getPosTan(dist, pos, null)
        drawPath(animationPath, paint)
    } else {
        drawPath(path, paint)
    }
}
