/*
 * Drives a combined zoom and pan animation: each frame scales the view to the animated value
 * around the target center, pans by that frame's share of the target distance, then logs the
 * progress.
 */
package app.paintcolor

import android.animation.ValueAnimator
import logging.LogUtils
import kotlin.jvm.internal.Ref

class ScaleAnimatorListener(
    private val targetCenter: BasePaintView.TargetCenter,
    private val view: BasePaintView,
    private val animatedFraction: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.run {
            val targetCenter = targetCenter
            val animatedFraction = animatedFraction
            val value = animation.animatedValue as Float
            // Frames whose value equals the current scale are skipped entirely, including the pan
            // and the fraction update, so the next frame that changes the scale pans for both.
            if (value != mCurrentScale) {
                scaleToPoint(
                    toScale = value,
                    targetCenter = targetCenter
                )
                val delta = animation.animatedFraction - animatedFraction.element
                translateBy(
                    targetCenter.distanceX * delta,
                    targetCenter.distanceY * delta,
                    false
                )
                animatedFraction.element = animation.animatedFraction
                LogUtils.logErrorFormatted(
                    "ValueAnimator_${viewTag.name}",
                    animatedFraction.element
                )
            }
        }
    }

}
