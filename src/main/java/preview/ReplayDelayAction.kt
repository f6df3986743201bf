/*
 * Schedules a dispatch runnable on the controller's main-thread handler after three seconds.
 */
package preview

import app.dispatch5.DispatchRunnable2

internal class ReplayDelayAction(private val dialog: PreviewController) : () -> Unit {
    override fun invoke() {
        dialog.handler.postDelayed(DispatchRunnable2(dialog, 17), 3000L)
    }
}
