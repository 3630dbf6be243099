/*
 * Plays a looping finger-press hint on a view: the icon rises 27 dp, then shrinks to 85 percent
 * after a short pause, then grows back while returning down. setupAnimations must run before
 * startLoop, because it builds the whole chain inside the shared handAnimatorSet. startLoop
 * restarts that set from its end listener, and stop removes the listener before cancelling.
 */
package app.device

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import app.util.DensityUtils
import java.lang.ref.WeakReference

class HandGuideAnimator(context: Context) {
    private val weakContext = WeakReference(context)
    private val handAnimatorSet = AnimatorSet()

    fun setupAnimations(guideIcon: View) {
        // Pivot values are in pixels, so scaling shrinks the icon toward a point 50 px in along
        // its top edge, and that edge stays in place.
        guideIcon.pivotX = 50f
        guideIcon.pivotY = 0f
        // A negative translationY moves the icon up, here by 27 dp.
        val fingerTranslateDown = ObjectAnimator.ofFloat(guideIcon, "translationY", 0f, -DensityUtils.dp2px(weakContext.get(), 27f).toFloat())
        val fingerScaleXDown = ObjectAnimator.ofFloat(guideIcon, "scaleX", 1f, 0.85f)
        val fingerScaleYDown = ObjectAnimator.ofFloat(guideIcon, "scaleY", 1f, 0.85f)
        val fingerTranslateUp = ObjectAnimator.ofFloat(guideIcon, "translationY", -DensityUtils.dp2px(guideIcon.context, 27f).toFloat(), 0f)
        val fingerScaleXUp = ObjectAnimator.ofFloat(guideIcon, "scaleX", 0.85f, 1f)
        val fingerScaleYUp = ObjectAnimator.ofFloat(guideIcon, "scaleY", 0.85f, 1f)
        fingerTranslateDown.duration = 1000L

        // play returns a Builder tied to handAnimatorSet, so anything chained with before on it
        // becomes a later stage of the outer set.
        val pressDownAnimatorSet = handAnimatorSet.play(fingerTranslateDown)

        val pressAnimatorSet = AnimatorSet().apply {
            startDelay = 250

            duration = 1500L
        }
        // This builder belongs to the inner pressAnimatorSet, so the release set chained through
        // it plays inside the press stage, after both scale-down animators.
        val pressBuilder = pressAnimatorSet.play(fingerScaleXDown).with(fingerScaleYDown)

        val pressUpAnimatorSet = AnimatorSet().apply {
            duration = 800L
            play(fingerScaleXUp).with(fingerScaleYUp).with(fingerTranslateUp)
        }

        pressDownAnimatorSet.before(pressAnimatorSet)
        pressBuilder.before(pressUpAnimatorSet)
    }

    fun startLoop() {
        handAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Restarting on every end makes the chain repeat until stop removes this listener.
                handAnimatorSet.start()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        handAnimatorSet.start()
    }

    fun stop() {
        // Listeners go first, so the looping listener does not restart the set on cancel.
        handAnimatorSet.removeAllListeners()
        handAnimatorSet.cancel()
    }
}
