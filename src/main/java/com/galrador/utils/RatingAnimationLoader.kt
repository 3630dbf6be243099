/*
 * Plays one of six Lottie rating animations, for ranks 0 to 5, in a given view. showRating resets
 * the view, records the requested rank for that view, and then does one of two things: it plays a
 * composition already cached in this object, or it loads the matching asset in the background.
 * Each load callback caches its composition and plays it on the UI thread only if the view's
 * latest requested rank still matches. This keeps a slow load from replacing a newer request.
 * Cached compositions are shared by all views and are never cleared here.
 */
package com.galrador.utils

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.blankj.utilcode.util.ThreadUtils
import java.util.WeakHashMap

object RatingAnimationLoader {
    /**
     * Asset paths passed to LottieCompositionFactory.fromAsset; rank 0 uses the default animation
     * and ranks 1 to 5 use the numbered ones.
     */
    const val RATING_ANIM_DEFAULT = "rating/anim_rating_default.json"

    const val RATING_ANIM_5 = "rating/anim_rating_5.json"

    const val RATING_ANIM_1 = "rating/anim_rating_1.json"

    const val RATING_ANIM_2 = "rating/anim_rating_2.json"

    const val RATING_ANIM_3 = "rating/anim_rating_3.json"

    const val RATING_ANIM_4 = "rating/anim_rating_4.json"

    /**
     * One cache per rank, null until that rank's first successful load; showRating then plays it
     * without loading again.
     */
    private var rateDefaultComposition: LottieResult<LottieComposition>? = null

    private var rate5Composition: LottieResult<LottieComposition>? = null

    private var rate1Composition: LottieResult<LottieComposition>? = null

    private var rate2Composition: LottieResult<LottieComposition>? = null

    private var rate3Composition: LottieResult<LottieComposition>? = null

    private var rate4Composition: LottieResult<LottieComposition>? = null

    // The rank most recently requested for each view; a load only shows if it still matches.
    private val requestedRanks = WeakHashMap<LottieAnimationView, Int>()

    /**
     * Load callback for rank 0; the callbacks for ranks 1 to 5 below take the same steps with
     * their own field and rank.
     */
    private fun onDefaultCompositionLoaded(
        animationView: LottieAnimationView,
        composition: LottieComposition?
    ) {
        // A null result leaves the cache empty, so the next request for this rank loads the asset
        // again.
        if (composition == null) return
        rateDefaultComposition = LottieResult(composition)
        // The cache is filled before this check, so a later rank 0 request is served from it even
        // if this view has moved on. Example: rank 0 is requested, then rank 3 before rank 0
        // loads; the map holds 3, so this view is left alone.
        ThreadUtils.runOnUiThread { if (requestedRanks[animationView] == 0) showDefaultRating(animationView) }
    }

    private fun showDefaultRating(animationView: LottieAnimationView) {
        applyComposition(rateDefaultComposition, animationView)
    }

    private fun onRate5CompositionLoaded(
        animationView: LottieAnimationView,
        composition: LottieComposition?
    ) {
        if (composition == null) return
        rate5Composition = LottieResult(composition)
        ThreadUtils.runOnUiThread { if (requestedRanks[animationView] == 5) showRate5Rating(animationView) }
    }

    private fun showRate5Rating(animationView: LottieAnimationView) {
        applyComposition(rate5Composition, animationView)
    }

    private fun onRate1CompositionLoaded(
        animationView: LottieAnimationView,
        composition: LottieComposition?
    ) {
        if (composition == null) return
        rate1Composition = LottieResult(composition)
        ThreadUtils.runOnUiThread { if (requestedRanks[animationView] == 1) showRate1Rating(animationView) }
    }

    private fun showRate1Rating(animationView: LottieAnimationView) {
        applyComposition(rate1Composition, animationView)
    }

    private fun onRate2CompositionLoaded(
        animationView: LottieAnimationView,
        composition: LottieComposition?
    ) {
        if (composition == null) return
        rate2Composition = LottieResult(composition)
        ThreadUtils.runOnUiThread { if (requestedRanks[animationView] == 2) showRate2Rating(animationView) }
    }

    private fun showRate2Rating(animationView: LottieAnimationView) {
        applyComposition(rate2Composition, animationView)
    }

    private fun onRate3CompositionLoaded(
        animationView: LottieAnimationView,
        composition: LottieComposition?
    ) {
        if (composition == null) return
        rate3Composition = LottieResult(composition)
        ThreadUtils.runOnUiThread { if (requestedRanks[animationView] == 3) showRate3Rating(animationView) }
    }

    private fun showRate3Rating(animationView: LottieAnimationView) {
        applyComposition(rate3Composition, animationView)
    }

    private fun onRate4CompositionLoaded(
        animationView: LottieAnimationView,
        composition: LottieComposition?
    ) {
        if (composition == null) return
        rate4Composition = LottieResult(composition)
        ThreadUtils.runOnUiThread { if (requestedRanks[animationView] == 4) showRate4Rating(animationView) }
    }

    private fun showRate4Rating(animationView: LottieAnimationView) {
        applyComposition(rate4Composition, animationView)
    }

    /**
     * Stops playback, drops all animator, update and composition-loaded listeners, and hides the
     * view until applyComposition shows it again.
     */
    fun resetAnimationView(animationView: LottieAnimationView) {
        animationView.cancelAnimation()
        animationView.removeAllAnimatorListeners()
        animationView.removeAllUpdateListeners()
        // A repeat count of 0 makes the next animation play once.
        animationView.repeatCount = 0
        animationView.removeAllLottieOnCompositionLoadedListener()
        animationView.clearAnimation()
        animationView.visibility = View.INVISIBLE
    }

    /**
     * Does nothing while the view is animating or when no composition is cached, so a view already
     * playing keeps its current animation.
     */
    private fun applyComposition(
        composition: LottieResult<LottieComposition>?,
        view: LottieAnimationView
    ) {
        if (!view.isAnimating && composition?.value != null) {
            view.setComposition(composition.value!!)
            // This is checked again after setComposition so that playAnimation runs only if
            // setting the composition did not already start playback.
            if (!view.isAnimating) {
                view.visibility = View.VISIBLE
                view.playAnimation()
            }
        }
    }

    /**
     * A rank outside 0 to 5 matches no branch: the view stays reset and hidden and the rank is
     * still recorded, so no pending load will show on it.
     */
    fun showRating(context: Context, animationView: LottieAnimationView, rank: Int) {
        resetAnimationView(animationView)
        // The rank is recorded after the reset and before any load starts, so a callback already
        // in flight for an earlier rank sees the new rank.
        requestedRanks[animationView] = rank
        when (rank) {
            0 -> {
                // A second request for this rank before its first load finishes still finds null
                // and starts another load; the last callback to run sets the cache.
                if (rateDefaultComposition == null) {
                    LottieCompositionFactory.fromAsset(
                        context,
                        RATING_ANIM_DEFAULT
                    ).addListener {
                        onDefaultCompositionLoaded(animationView, it)
                    }
                } else {
                    // On the cached path the animation plays at once with no rank check, since the
                    // rank was just recorded.
                    applyComposition(rateDefaultComposition, animationView)
                }
            }

            1 -> {
                if (rate1Composition == null) {
                    LottieCompositionFactory.fromAsset(
                        context,
                        RATING_ANIM_1
                    ).addListener {
                        onRate1CompositionLoaded(animationView, it)
                    }
                } else {
                    applyComposition(rate1Composition, animationView)
                }
            }

            2 -> {
                if (rate2Composition == null) {
                    LottieCompositionFactory.fromAsset(
                        context,
                        RATING_ANIM_2
                    ).addListener {
                        onRate2CompositionLoaded(animationView, it)
                    }
                } else {
                    applyComposition(rate2Composition, animationView)
                }
            }

            3 -> {
                if (rate3Composition == null) {
                    LottieCompositionFactory.fromAsset(
                        context,
                        RATING_ANIM_3
                    ).addListener {
                        onRate3CompositionLoaded(animationView, it)
                    }
                } else {
                    applyComposition(rate3Composition, animationView)
                }
            }

            4 -> {
                if (rate4Composition == null) {
                    LottieCompositionFactory.fromAsset(
                        context,
                        RATING_ANIM_4
                    ).addListener {
                        onRate4CompositionLoaded(animationView, it)
                    }
                } else {
                    applyComposition(rate4Composition, animationView)
                }
            }

            5 -> {
                if (rate5Composition == null) {
                    LottieCompositionFactory.fromAsset(
                        context,
                        RATING_ANIM_5
                    ).addListener {
                        onRate5CompositionLoaded(animationView, it)
                    }
                } else {
                    applyComposition(rate5Composition, animationView)
                }
            }
        }
    }
}
