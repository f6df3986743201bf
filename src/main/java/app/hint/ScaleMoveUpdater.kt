/*
 * Moves the view linearly by the given deltas and shrinks it from full size to zero, driven by the
 * interpolated fraction rather than the value. At fraction 0.5 it is halfway along and at half
 * size.
 */
package app.hint

import android.animation.ValueAnimator
import android.view.View

class ScaleMoveUpdater(
    val view: View,
    val startX: Float,
    val deltaX: Float,
    val startY: Float,
    val deltaY: Float
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.x = startX + animation.animatedFraction * deltaX
        view.y = startY + animation.animatedFraction * deltaY
        view.scaleX = 1f - animation.animatedFraction
        view.scaleY = 1f - animation.animatedFraction
    }
}
