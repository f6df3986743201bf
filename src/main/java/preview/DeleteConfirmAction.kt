/*
 * Handles the delete dialog's confirm button by launching the image deletion in the fragment's
 * lifecycle scope and tracking the click.
 */
package preview

import analytics.event2.AppFlowEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tracking.EventTracker

internal class DeleteConfirmAction(private val dialog: PreviewController) : () -> Unit {
    override fun invoke() {
        // Without a loaded detail, nothing is deleted or tracked.
        if (dialog.detail == null) {
            return
        }
        dialog.fragment.lifecycleScope.launch {
            DeleteImageCoroutine(dialog).run()
        }
        // launch returns at once, so this event is sent before the deletion finishes.
        EventTracker.track(AppFlowEvent(1).apply {
            params.putString("dlg_name", "delete_dlg")
            params.putString("btn_name", "confirm_btn")
            params.putString("id", dialog.imgEntity.id)
            params.putString("source", dialog.source)
        })
    }
}
