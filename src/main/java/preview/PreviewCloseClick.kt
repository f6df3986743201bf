/*
 * Close button handler: it logs the same screen click event as the other preview buttons, tagged
 * close_btn, then cancels any running load task.
 */
package preview

import analytics.event2.ScreenEvent
import androidx.appcompat.widget.AppCompatImageView
import tracking.EventTracker

internal class PreviewCloseClick(private val dialog: PreviewController) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        val imgId = dialog.imgEntity.id
        val clickEvent = ScreenEvent(1)
        clickEvent.params.putString("btn_name", "close_btn")
        clickEvent.params.putString("source", "preview_scr")
        clickEvent.params.putDouble("progress", 0.0)
        clickEvent.params.putString("id", imgId)
        EventTracker.track(clickEvent)
        dialog.loadTask?.cancel()
        // Clearing the field means a second close click finds null and skips the cancel.
        dialog.loadTask = null
    }
}
