/*
 * Grows a circular reveal mask for a region as the animator's value rises. Each frame with a
 * larger value rebuilds the circle around the click point, copies it into finalPath and posts a
 * RevealEndRunnable. Mode 0 posts it to a view, if there is one, and other modes post it to a
 * Handler.
 */
package paint.loader

import android.animation.ValueAnimator
import android.graphics.Path
import android.os.Handler
import android.view.View
import ui.animation.RegionRippleAnimTask

class RevealAnimatorListener(
	private val animator: ValueAnimator,
	private val blockTask: RegionRippleAnimTask,
	private val tempPath: Path,
	private val finalPath: Path,
	private val target: Any?,
	private val callback: (() -> Unit)?,
	private val mode: Int
): ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (mode) {
			0 -> {
				val view = target as View?
				val per = animator.animatedValue as Float
				// The radius only ever grows; a frame whose value is not above the current radius
				// changes nothing.
				if (blockTask.radius < per) {
					blockTask.radius = per
					tempPath.reset()
					tempPath.addCircle(blockTask.clickX, blockTask.clickY, blockTask.radius, Path.Direction.CW)
					finalPath.set(tempPath)
					// Each runnable reads the shared finalPath when it runs, so it applies the
					// latest circle set before then.
					view?.post(RevealEndRunnable(blockTask, finalPath, callback, 0))
				}
			}

			else -> {
				// Other modes need a non-null Handler here, or the cast throws.
				val handler = target as Handler
				val per = animator.animatedValue as Float
				if (blockTask.radius < per) {
					blockTask.radius = per
					tempPath.reset()
					tempPath.addCircle(blockTask.clickX, blockTask.clickY, blockTask.radius, Path.Direction.CW)
					finalPath.set(tempPath)
					handler.post(RevealEndRunnable(blockTask, finalPath, callback, 1))
				}
			}
		}
	}
}
