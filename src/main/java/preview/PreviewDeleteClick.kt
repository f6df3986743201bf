/*
 * Delete button handler: it logs the click, then builds and shows a confirmation dialog whose
 * confirm button runs DeleteConfirmAction and whose cancel does nothing. After that it logs an
 * event recording that the delete dialog appeared on click.
 */
package preview

import analytics.event2.PictureActionEvent
import analytics.event2.ScreenEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import dialog.DialogConfig
import tracking.EventTracker

internal class PreviewDeleteClick(private val dialog: PreviewController) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        val imgId = dialog.imgEntity.id
        val clickEvent = ScreenEvent(1)
        clickEvent.params.putString("btn_name", "delete_btn")
        clickEvent.params.putString("source", "preview_scr")
        clickEvent.params.putDouble("progress", 0.0)
        clickEvent.params.putString("id", imgId)
        EventTracker.track(clickEvent)
        // Without an activity the click is still tracked, but no dialog is shown and no dialog
        // event is logged.
        val activity = dialog.fragment.activity ?: return
        val resources = dialog.fragment.resources
        DialogConfig.DialogConfigBuilder()
            .setTitle(resources.getString(R.string.alert_delete_desc))
            .setSureButton(resources.getString(R.string.alert_delete), action = DeleteConfirmAction(dialog))
            .setCancelButton(resources.getString(R.string.alert_cancel), EmptyAction)
            .setBackgroundColor(ContextCompat.getColor(ColorApp.application, R.color.white))
            .build(activity)
            .show()
        // This event sends the controller's own source, unlike the click event, which always sends
        // preview_scr.
        val dialogEvent = PictureActionEvent(2)
        dialogEvent.params.putString("dlg_name", "delete_dlg")
        dialogEvent.params.putString("id", dialog.imgEntity.id)
        dialogEvent.params.putString("source", dialog.source)
        dialogEvent.params.putString("timing", "click")
        EventTracker.track(dialogEvent)
    }
}
