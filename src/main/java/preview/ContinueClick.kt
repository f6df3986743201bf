/*
 * Click handler for the continue button that logs a screen click event with the image id and zero
 * progress.
 */
package preview

import analytics.event2.ScreenEvent
import com.minovex.vitacolor.common.widgt.CommonButton
import tracking.EventTracker

internal class ContinueClick(private val dialog: PreviewController) : (CommonButton) -> Unit {
    override fun invoke(view: CommonButton) {
        val imgId = dialog.imgEntity.id
        val clickEvent = ScreenEvent(1)
        clickEvent.params.putString("btn_name", "continue_btn")
        clickEvent.params.putString("source", "preview_scr")
        clickEvent.params.putDouble("progress", 0.0)
        clickEvent.params.putString("id", imgId)
        EventTracker.track(clickEvent)
        // The exit is reported only after the event is tracked, passing the controller's extra
        // along with the controller.
        PreviewController.reportExit(dialog, dialog.extra)
    }
}
