/*
 * Uses the animated value as alpha and lifts the view by distance times the faded part. Alpha 0.25
 * with distance 80 puts it 60 above startY.
 */
package app.hint

import android.animation.ValueAnimator
import android.view.View

class ScaleFadeUpdater(val view: View, val distance: Int, val startY: Float) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        view.alpha = alpha
        view.y = startY - distance * (1f - alpha)
    }

}
