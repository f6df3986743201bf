/*
 * Click handler for the download button: it logs a screen click event with button name, the fixed
 * preview_scr source, zero progress and image id, then calls showDialog(1) on the controller's
 * info panel.
 */
package preview

import analytics.event2.ScreenEvent
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn
import tracking.EventTracker

internal class DownloadClick(private val dialog: PreviewController) : (IconBottomTxtBtn) -> Unit {
    override fun invoke(view: IconBottomTxtBtn) {
        val imgId = dialog.imgEntity.id
        val clickEvent = ScreenEvent(1)
        clickEvent.params.putString("btn_name", "download_btn")
        clickEvent.params.putString("source", "preview_scr")
        clickEvent.params.putDouble("progress", 0.0)
        clickEvent.params.putString("id", imgId)
        EventTracker.track(clickEvent)
        // When infoPanel is null, the click is still tracked but no dialog opens.
        dialog.infoPanel?.showDialog(1)
    }
}
