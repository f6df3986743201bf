/*
 * On each animation frame, builds a circle around the task's click point at the animator's current
 * value, copies it into finalPath, and posts a RevealEndRunnable with that path to the view.
 */
package app.svg.loader

import android.animation.ValueAnimator
import android.graphics.Path
import app.paintcolor.BasePaintView
import ui.animation.RegionRippleAnimTask

class RippleUpdateListener(
    val animator: ValueAnimator,
    val blockAnimTask: RegionRippleAnimTask,
    val tempPath: Path,
    val finalPath: Path,
    val view: BasePaintView?,
    val onFinished: (() -> Unit)?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val task = blockAnimTask
        val r = animator.animatedValue as Float
        // Work happens only when the value is larger, so the task's radius only grows and repeated
        // equal frames post nothing.
        if (task.radius < r) {
            task.radius = r
            tempPath.reset()
            tempPath.addCircle(
                task.clickX,
                task.clickY,
                task.radius,
                Path.Direction.CW
            )

            finalPath.set(tempPath)
            // With a null view nothing is posted.
            view?.post(paint.loader.RevealEndRunnable(task, finalPath, onFinished, 0))
        }
    }
}
