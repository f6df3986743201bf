/*
 * Invoking it queues onDone through view.post, so it runs later on the UI thread.
 */
package app.paint5

import com.minovex.paintcolor.replay.ReplayView

class PostRunnable(
    private val view: ReplayView,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        view.post {
            onDone()
        }
    }
}
