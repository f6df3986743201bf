/*
 * Schedules DispatchRunnable2 for the controller on its handler after a three-second delay.
 */
package preview

import app.dispatch5.DispatchRunnable2

class DelayedHideAction(
    private val dialog: PreviewController
) : () -> Unit {
    override fun invoke() {
        dialog.handler.postDelayed(DispatchRunnable2(dialog, 17), 3000L)
    }
}
