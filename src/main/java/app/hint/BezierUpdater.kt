/*
 * Drives the second hint phase: it moves the view along a quadratic Bezier curve, shrinks it and
 * fades the count label.
 */
package app.hint

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class BezierUpdater(
    val launcher: HintLauncher,
    val secondPointF: PointF,
    val endPointF: PointF,
    val cPointF: PointF,
    val pointF: PointF,
    val view: View,
    val scale: Float,
    val tvHint: AppCompatTextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // With t as the animated value, the point is (1-t)²·start + 2t(1-t)·control + t²·end. At
        // t=0.5 the weights are 0.25, 0.5 and 0.25.
        val i = 1 - (animation.animatedValue as Float)
        pointF.x =
           i * i * secondPointF.x + 2 * (animation.animatedValue as Float) * i * cPointF.x + (animation.animatedValue as Float) * (animation.animatedValue as Float) * endPointF.x
        pointF.y =
            i * i * secondPointF.y + 2 * (animation.animatedValue as Float) * i * cPointF.y + (animation.animatedValue as Float) * (animation.animatedValue as Float) * endPointF.y
        // The cast binds before the product, so the scale falls from 1 to 1-scale. With scale 0.75
        // the view ends at 0.25.
        view.scaleX = 1f - animation.animatedValue as Float * scale
        view.scaleY = view.scaleX
        tvHint.alpha =1f- (animation.animatedValue as Float)
        view.x = pointF.x
        view.y = pointF.y
    }
}
