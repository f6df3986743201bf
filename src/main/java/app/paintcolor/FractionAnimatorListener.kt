/*
 * Pans a paint view in a straight line while an animator runs, moving it by each frame's share of
 * the target center distance.
 */
package app.paintcolor

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class FractionAnimatorListener(
    private val targetCenter: BasePaintView.TargetCenter,
    private val view: BasePaintView,
    private val fraction: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.run {
            val fraction = fraction
            val targetCenter = targetCenter
            // Move only by the part of the distance covered since the last frame
            if (fraction.element != animation.animatedFraction) {
                // The Ref holds the fraction already applied and is shared with the caller; e.g.
                // distanceX 100 with the fraction going from 0.25 to 0.4 moves 15.
                val delta = animation.animatedFraction - fraction.element
                translateBy(
                    targetCenter.distanceX * delta,
                    targetCenter.distanceY * delta,
                    false
                )
                fraction.element = animation.animatedFraction
            }
        }
    }
}
