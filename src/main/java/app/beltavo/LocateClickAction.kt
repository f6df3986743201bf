/*
 * Tracks an AppFlowEvent(5) with the picture id and act_name "locate", then asks the controller to
 * use a hint with a DelayedRefreshCallback and false.
 */
package app.beltavo

import tracking.EventTracker
import analytics.event2.AppFlowEvent

internal class LocateClickAction(
    private val presenter: BeltaVoController
) : () -> Unit {
    override fun invoke() {
        EventTracker.track(AppFlowEvent(5).apply {
            params.putString("pic_id", presenter.fragment.colorId.value)
            params.putString("act_name", "locate")
        })

        presenter.useHint(
            DelayedRefreshCallback(presenter),
            false
        )
    }
}
