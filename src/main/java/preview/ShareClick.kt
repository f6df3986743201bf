/*
 * Share button handler: it logs a screen click event tagged share_btn with the image id and zero
 * progress, then calls showDialog(2) on the info panel. With no info panel, only the event is
 * logged.
 */
package preview

import analytics.event2.ScreenEvent
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn
import tracking.EventTracker

internal class ShareClick(private val dialog: PreviewController) : (IconBottomTxtBtn) -> Unit {
    override fun invoke(view: IconBottomTxtBtn) {
        val imgId = dialog.imgEntity.id
        val clickEvent = ScreenEvent(1)
        clickEvent.params.putString("btn_name", "share_btn")
        clickEvent.params.putString("source", "preview_scr")
        clickEvent.params.putDouble("progress", 0.0)
        clickEvent.params.putString("id", imgId)
        EventTracker.track(clickEvent)
        dialog.infoPanel?.showDialog(2)
    }
}
