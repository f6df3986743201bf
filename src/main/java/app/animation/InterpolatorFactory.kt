package app.animation

import android.view.animation.PathInterpolator

/**
 * Makes the cubic Bezier easing curves the view animations use, from the curve's two control points.
 */
object InterpolatorFactory {
    @JvmStatic
    fun create(controlX1: Float, controlY1: Float, controlX2: Float, controlY2: Float): PathInterpolator =
        PathInterpolator(controlX1, controlY1, controlX2, controlY2)
}
