/*
 * Handles a tap on the finish screen's download button. It logs a button event tagged with the
 * picture id, then opens the fragment's download/share dialog, a step skipped when that dialog was
 * never built.
 */
package app.sharing

import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn

class DownloadClickHandler(private val fragment: FinishFragment) : ((IconBottomTxtBtn) -> Unit) {
    override fun invoke(button: IconBottomTxtBtn) {
        val colorId = fragment.getColorId()
        val event: AnalyticsEvent = ScreenEvent(1)
        event.params.putString("btn_name", "download_btn")
        event.params.putString("source", "finish_scr")
        event.params.putDouble("progress", 0.0)
        event.params.putString("id", colorId)
        EventTracker.log(event)
        fragment.analytics?.showDialog(1)
    }
}
