/*
 * Handles a click on the restart button. It first tracks a screen event with zero progress. If the
 * fragment still has an activity, it shows a white confirmation dialog whose confirm button runs
 * RestartAction and whose cancel button runs EmptyAction.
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

internal class RestartClickAction(private val dialog: PreviewController) : (AppCompatImageView) -> Unit {
    override fun invoke(v: AppCompatImageView) {
        EventTracker.track(ScreenEvent(1).apply {
            params.putString("btn_name", "restart_btn")
            params.putString("source", "preview_scr")
            params.putDouble("progress", 0.0)
            params.putString("id", dialog.imgEntity.id)
        })
        // With no activity, no dialog is shown and the dialog event below is skipped, but the
        // first event has already been sent.
        dialog.fragment.activity?.let {
            DialogConfig.DialogConfigBuilder().apply {
                setTitle(dialog.fragment.resources.getString(R.string.alert_restart_desc))
                setSureButton(
                    dialog.fragment.resources.getString(
                        R.string.alert_restart
                    ), 0, RestartAction(dialog)
                )
                setCancelButton(
                    dialog.fragment.resources.getString(
                        R.string.alert_cancel
                    ), EmptyAction
                )
                backgroundColor =
                    ContextCompat.getColor(ColorApp.application, R.color.white)
            }.build(it).show()
            // Tracks the restart dialog's display, marked with timing "click".
            EventTracker.track(PictureActionEvent(2).apply {
                params.putString("dlg_name", "restart_dlg")
                params.putString("id", dialog.imgEntity.id)
                params.putString("source", dialog.source)
                params.putString("timing", "click")
            })
        }
    }
}
