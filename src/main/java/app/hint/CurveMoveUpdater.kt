/*
 * Drives the first hint phase: it moves the view in a straight line between two points while
 * fading it in and growing it.
 */
package app.hint

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View

class CurveMoveUpdater(
    val launcher: HintLauncher,
    val firstPointF: PointF,
    val secondPointF: PointF,
    val pointF: PointF,
    val view: View
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val i1 = (animation.animatedValue as Float)
        pointF.x =
            i1 * ((secondPointF.x) - (firstPointF.x)) + (firstPointF.x)
        pointF.y = i1 * (secondPointF.y - firstPointF.y) + firstPointF.y
        view.x = pointF.x
        view.y = pointF.y
        view.alpha = animation.animatedValue as Float
        // Scale runs from 0.5 to 1 as the value goes from 0 to 1, so at 0.5 the view is at 0.75.
        view.scaleX = 0.5f * (1 + animation.animatedValue as Float)
        view.scaleY = 0.5f * (1 + animation.animatedValue as Float)
    }
}
