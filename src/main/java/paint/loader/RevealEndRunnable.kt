/*
 * Copies the latest reveal circle into the task's path and marks the task running. This is done on
 * the thread it was posted to, and the optional fill callback runs afterwards.
 */
package paint.loader

import android.graphics.Path
import ui.animation.RegionRippleAnimTask

class RevealEndRunnable(
	private val blockTask: RegionRippleAnimTask,
	private val finalPath: Path,
	private val callback: (() -> Unit)?,
	private val mode: Int
): Runnable {

	override fun run() {
		when (mode) {
			0 -> {
				blockTask.path.set(finalPath)
				blockTask.running = true
			}

			else -> {
				blockTask.path.set(finalPath)
				blockTask.running = true
			}
		}
		callback?.invoke()
	}
}
