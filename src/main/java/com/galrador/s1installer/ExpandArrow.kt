package com.galrador.s1installer

import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat

fun animateRotation(animated: Boolean, ivFlag: ImageView, targetRotation: Float) {
    if (animated) {
        // Clear any existing animation
        ivFlag.clearAnimation()

        // Rotation is an absolute target, not an increment, so repeated calls never accumulate.
        // The animation runs for 200 ms.
        ViewCompat.animate(ivFlag)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .rotation(targetRotation)
            .start()
    } else {
        // For non-animated updates, directly set the rotation value
        ivFlag.rotation = targetRotation
    }
}

/**
 * Update arrow rotation
 * @param ivFlag ImageView for the arrow
 * @param isExpanded Whether the content is expanded
 * @param isAnim Whether to show rotation animation
 */
fun updateArrow(ivFlag: ImageView, isExpanded: Boolean, isAnim: Boolean) {
    // Collapsed is -180 and expanded is 0, so toggling flips the arrow. Calling again with the
    // same state leaves it unchanged.
    if (isExpanded) {
        // Expanded state, arrow rotates back to 0 degrees
        animateRotation(isAnim, ivFlag, 0f)
    } else {
        // Collapsed state, arrow rotates to -180 degrees
        animateRotation(isAnim, ivFlag, -180f)
    }
}
